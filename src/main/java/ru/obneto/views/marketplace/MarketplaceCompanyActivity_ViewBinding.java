/*
 * Wires MarketplaceCompanyActivity's fields to views in the inflated layout and attaches click
 * listeners that forward to its handlers. Each clickable view is found once, cast to its field's
 * type and kept in its own View field, so that unbind can later remove the listener from exactly
 * that view and then drop it. The name, description and logo views only display data, so they are
 * assigned but not kept. unbind clears every field on the activity and every listener, and it is
 * allowed only once per binding.
 */
package ru.obneto.views.marketplace;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class MarketplaceCompanyActivity_ViewBinding implements Unbinder {
  private MarketplaceCompanyActivity target;

  private View tvPhoneView;

  private View tvPhone2View;

  private View tvEmailView;

  private View tvWwwView;

  private View ivFacebookView;

  private View ivVkView;

  private View ivOdnoklassnikiView;

  private View ivInstagramView;

  private View btnServiceLinkView;

  public MarketplaceCompanyActivity_ViewBinding(MarketplaceCompanyActivity target) {
    // Using the decor view as the root lets each id be looked up across the whole window, so the
    // activity must have called setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketplaceCompanyActivity_ViewBinding(final MarketplaceCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the message
    // string, when the id is missing from the layout or the view is not of the expected type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The message names both the field and the method, since a missing view would break both. The
    // plain view is cast separately so that the same object can be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'tvPhoneClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, which keeps a rapid double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone2, "field 'tvPhone2' and method 'tvPhone2Clicked'");
    target.tvPhone2 = Utils.castView(view, R.id.tvPhone2, "field 'tvPhone2'", TextView.class);
    tvPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvPhone2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmail, "field 'tvEmail' and method 'tvEmailClicked'");
    target.tvEmail = Utils.castView(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWww, "field 'tvWww' and method 'tvWwwClicked'");
    target.tvWww = Utils.castView(view, R.id.tvWww, "field 'tvWww'", TextView.class);
    tvWwwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvWwwClicked();
      }
    });
    // The logo is only displayed and never clicked, so its view is not kept for unbind.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivFacebook, "field 'ivFacebook' and method 'ivFacebookClicked'");
    target.ivFacebook = Utils.castView(view, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVk, "field 'ivVk' and method 'ivVkClicked'");
    target.ivVk = Utils.castView(view, R.id.ivVk, "field 'ivVk'", ImageView.class);
    ivVkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivVkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivOdnoklassniki, "field 'ivOdnoklassniki' and method 'ivOdnoklassnikiClicked'");
    target.ivOdnoklassniki = Utils.castView(view, R.id.ivOdnoklassniki, "field 'ivOdnoklassniki'", ImageView.class);
    ivOdnoklassnikiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivOdnoklassnikiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivInstagram, "field 'ivInstagram' and method 'ivInstagramClicked'");
    target.ivInstagram = Utils.castView(view, R.id.ivInstagram, "field 'ivInstagram'", ImageView.class);
    ivInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivInstagramClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnServiceLink, "field 'btnServiceLink' and method 'btnServiceLinkClicked'");
    target.btnServiceLink = Utils.castView(view, R.id.btnServiceLink, "field 'btnServiceLink'", Button.class);
    btnServiceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnServiceLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MarketplaceCompanyActivity target = this.target;
    // A second call throws here, because the first call nulled target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.tvPhone = null;
    target.tvPhone2 = null;
    target.tvEmail = null;
    target.tvWww = null;
    target.ivLogo = null;
    target.ivFacebook = null;
    target.ivVk = null;
    target.ivOdnoklassniki = null;
    target.ivInstagram = null;
    target.btnServiceLink = null;

    // Listeners are removed through the kept views, not through the activity's fields, because
    // those fields were set to null above.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvPhone2View.setOnClickListener(null);
    tvPhone2View = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    tvWwwView.setOnClickListener(null);
    tvWwwView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivVkView.setOnClickListener(null);
    ivVkView = null;
    ivOdnoklassnikiView.setOnClickListener(null);
    ivOdnoklassnikiView = null;
    ivInstagramView.setOnClickListener(null);
    ivInstagramView = null;
    btnServiceLinkView.setOnClickListener(null);
    btnServiceLinkView = null;
  }
}
