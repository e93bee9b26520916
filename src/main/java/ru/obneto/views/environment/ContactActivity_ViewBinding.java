/*
 * Connects ContactActivity's annotated fields to views found by id and makes the address view call
 * tvAddressClicked when clicked. unbind nulls every field and removes that listener, and it may
 * run only once.
 */
package ru.obneto.views.environment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yandex.mapkit.mapview.MapView;

import ru.obneto.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Keeps the address view so unbind can remove its click listener.
   */
  private View view7f09024d;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // Searches the activity window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tvPhone2, "field 'tvPhone2'", TextView.class);
    // The address view is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'tvAddressClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view7f09024d = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap starts only one map
    // Intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddressClicked();
      }
    });
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
    // Bound as a plain View, since only its visibility is changed.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tvWebsite, "field 'tvWebsite'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvPhone2 = null;
    target.tvAddress = null;
    target.tvLength = null;
    target.vDivider = null;
    target.tvWebsite = null;
    target.tvWorkTime = null;
    target.tvNote = null;
    target.mapview = null;

    // Removes the listener so the address view no longer calls into the activity.
    view7f09024d.setOnClickListener(null);
    view7f09024d = null;
  }
}
