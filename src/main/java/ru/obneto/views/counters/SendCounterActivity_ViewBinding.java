/*
 * Connects SendCounterActivity's annotated fields and its send button to views found by id. The
 * constructor fills each field and sets a click listener that calls sendCounters, and unbind
 * clears all of that again.
 */
package ru.obneto.views.counters;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class SendCounterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SendCounterActivity target;

  /**
   * Keeps the send button so unbind can remove its click listener.
   */
  private View view7f090072;

  @UiThread
  public SendCounterActivity_ViewBinding(SendCounterActivity target) {
    // Searches the activity window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCounterActivity_ViewBinding(final SendCounterActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.etNewValue1 = Utils.findRequiredViewAsType(source, R.id.etNewValue1, "field 'etNewValue1'", EditText.class);
    target.etNewValue2 = Utils.findRequiredViewAsType(source, R.id.etNewValue2, "field 'etNewValue2'", EditText.class);
    target.etNewValue3 = Utils.findRequiredViewAsType(source, R.id.etNewValue3, "field 'etNewValue3'", EditText.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    // The send button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'sendCounters'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    view7f090072 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, which keeps a double tap from calling
    // sendCounters twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCounters();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCounterActivity target = this.target;
    // A second call to unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivType = null;
    target.etNewValue1 = null;
    target.etNewValue2 = null;
    target.etNewValue3 = null;
    target.tvRange = null;
    target.btnSend = null;

    // Removes the listener so the button no longer calls into the activity.
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
