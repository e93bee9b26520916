/*
 * Binds the CountersActivity views by id from the given root and forwards item taps on the meter
 * list to onItemClick, passing the adapter view and position while dropping the clicked row view
 * and row id. unbind clears the fields and the listener, and throws if called a second time.
 */
package ru.obneto.views.counters;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class CountersActivity_ViewBinding implements Unbinder {
  private CountersActivity target;

  /**
   * Held so unbind can detach the item click listener from the list.
   */
  private View view7f090167;

  public CountersActivity_ViewBinding(CountersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountersActivity_ViewBinding(final CountersActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the root has no view with this id, naming both the field and the click
    // method in the message.
    view = Utils.findRequiredView(source, R.id.lvCounters, "field 'lvCounters' and method 'onItemClick'");
    target.lvCounters = Utils.castView(view, R.id.lvCounters, "field 'lvCounters'", ListView.class);
    view7f090167 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p2);
      }
    });
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tvRange, "field 'tvRange'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCounters = null;
    target.tvRange = null;
    target.empty_view = null;

    ((AdapterView<?>) view7f090167).setOnItemClickListener(null);
    view7f090167 = null;
  }
}
