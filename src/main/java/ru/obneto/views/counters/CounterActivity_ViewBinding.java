/*
 * Binds the CounterActivity views: each required view is looked up by id in the given root and
 * assigned to the matching activity field, and the send button gets a debouncing click listener
 * that calls sendCounters. The one-argument constructor uses the window's decor view as the root,
 * so the content view must already be set. unbind clears all fields and the listener and can run
 * only once.
 */
package ru.obneto.views.counters;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.obneto.R;

public class CounterActivity_ViewBinding implements Unbinder {
  private CounterActivity target;

  /**
   * Kept so unbind can remove the click listener from the send button.
   */
  private View view7f0900ed;

  public CounterActivity_ViewBinding(CounterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CounterActivity_ViewBinding(final CounterActivity target, View source) {
    this.target = target;

    View view;
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.fabSend, "field 'fabSend' and method 'sendCounters'");
    target.fabSend = Utils.castView(view, R.id.fabSend, "field 'fabSend'", FloatingActionButton.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCounters();
      }
    });
    target.lvValues = Utils.findRequiredViewAsType(source, R.id.lvValues, "field 'lvValues'", ListView.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tvVerification, "field 'tvVerification'", TextView.class);
    target.tvRemoval = Utils.findRequiredViewAsType(source, R.id.tvRemoval, "field 'tvRemoval'", TextView.class);
  }

  @Override
  public void unbind() {
    CounterActivity target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.fabSend = null;
    target.lvValues = null;
    target.tvVerification = null;
    target.tvRemoval = null;

    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
