/*
 * Connects RequestDetailsActivity's annotated fields and click handlers to views under a given
 * root. The constructor finds each required view by id, casts it to the field's type and wires the
 * two buttons to btnRateClicked and btnChatClicked. unbind later clears every field and listener
 * the constructor set. Binding has to happen after the layout is set, and unbind may run only
 * once.
 */
package ru.obneto.views.request;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class RequestDetailsActivity_ViewBinding implements Unbinder {
  private RequestDetailsActivity target;

  private View btnRateView;

  private View btnChatView;

  public RequestDetailsActivity_ViewBinding(RequestDetailsActivity target) {
    // The activity form binds against the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RequestDetailsActivity_ViewBinding(final RequestDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from source, so a
    // layout missing any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btnRate, "field 'btnRate' and method 'btnRateClicked'");
    target.btnRate = Utils.castView(view, R.id.btnRate, "field 'btnRate'", Button.class);
    btnRateView = view;
    // The debouncing listener ignores a tap that comes in while a previous one is still being
    // handled, so a quick double tap opens only one rating dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRateClicked();
      }
    });
    target.lblNumber = Utils.findRequiredViewAsType(source, R.id.lblNumber, "field 'lblNumber'", TextView.class);
    target.lblCategory1 = Utils.findRequiredViewAsType(source, R.id.lblCategory1, "field 'lblCategory1'", TextView.class);
    target.lblCategory2 = Utils.findRequiredViewAsType(source, R.id.lblCategory2, "field 'lblCategory2'", TextView.class);
    target.lblDate = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblDate'", TextView.class);
    target.lblRate = Utils.findRequiredViewAsType(source, R.id.lblRate, "field 'lblRate'", TextView.class);
    target.rbRate = Utils.findRequiredViewAsType(source, R.id.rbRate, "field 'rbRate'", RatingBar.class);
    target.lblDescription = Utils.findRequiredViewAsType(source, R.id.lblDescription, "field 'lblDescription'", TextView.class);
    target.ivAdvertPhoto1 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto1, "field 'ivAdvertPhoto1'", ImageView.class);
    target.ivAdvertPhoto2 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto2, "field 'ivAdvertPhoto2'", ImageView.class);
    target.ivAdvertPhoto3 = Utils.findRequiredViewAsType(source, R.id.ivAdvertPhoto3, "field 'ivAdvertPhoto3'", ImageView.class);
    target.ivAdvertStuffPhoto1 = Utils.findRequiredViewAsType(source, R.id.ivAdvertStuffPhoto1, "field 'ivAdvertStuffPhoto1'", ImageView.class);
    target.ivAdvertStuffPhoto2 = Utils.findRequiredViewAsType(source, R.id.ivAdvertStuffPhoto2, "field 'ivAdvertStuffPhoto2'", ImageView.class);
    target.ivAdvertStuffPhoto3 = Utils.findRequiredViewAsType(source, R.id.ivAdvertStuffPhoto3, "field 'ivAdvertStuffPhoto3'", ImageView.class);
    // btnChat has no field, only a click method, so only its view is kept, for removing the
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btnChat, "method 'btnChatClicked'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RequestDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRate = null;
    target.lblNumber = null;
    target.lblCategory1 = null;
    target.lblCategory2 = null;
    target.lblDate = null;
    target.lblRate = null;
    target.rbRate = null;
    target.lblDescription = null;
    target.ivAdvertPhoto1 = null;
    target.ivAdvertPhoto2 = null;
    target.ivAdvertPhoto3 = null;
    target.ivAdvertStuffPhoto1 = null;
    target.ivAdvertStuffPhoto2 = null;
    target.ivAdvertStuffPhoto3 = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the click handlers.
    btnRateView.setOnClickListener(null);
    btnRateView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
