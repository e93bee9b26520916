/*
 * Binds AppealActivity's list, empty view, swipe layout, call buttons and tab layout from its
 * layout, and connects the annotated handlers. Row clicks go to onItemClick with the parent and
 * position. Clicks on btnCall, fabCall and fabNew go through debouncing listeners to their
 * handlers. The binder keeps each view that has a listener so unbind can detach it. unbind nulls
 * the fields, removes every listener and throws if called twice.
 */
package ru.obneto.views.appeal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.obneto.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  /**
   * These four views are kept here because unbind needs them after the activity's fields are
   * nulled, and fabNew has no activity field at all.
   */
  private View lvAppealView;

  private View btnCallView;

  private View fabCallView;

  private View fabNewView;

  public AppealActivity_ViewBinding(AppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in declaration order, and a missing or wrongly typed view throws with a
   * message naming the field or method.
   */
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvAppeal, "field 'lvAppeal' and method 'onItemClick'");
    target.lvAppeal = Utils.castView(view, R.id.lvAppeal, "field 'lvAppeal'", ListView.class);
    lvAppealView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and position are forwarded; the clicked view and row id are dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'btnCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself, so a
    // quick double tap usually calls btnCallClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabCall, "field 'fabCall' and method 'fabCallClicked'");
    target.fabCall = Utils.castView(view, R.id.fabCall, "field 'fabCall'", FloatingActionButton.class);
    fabCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabCallClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // fabNew is bound only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.fabNew, "method 'fabNewClicked'");
    fabNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fabNewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppealActivity target = this.target;
    // The first unbind drops the target, so a second call fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAppeal = null;
    target.rlEmptyView = null;
    target.swipeRefresh = null;
    target.btnCall = null;
    target.fabCall = null;
    target.tabLayout = null;

    ((AdapterView<?>) lvAppealView).setOnItemClickListener(null);
    lvAppealView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    fabCallView.setOnClickListener(null);
    fabCallView = null;
    fabNewView.setOnClickListener(null);
    fabNewView = null;
  }
}
