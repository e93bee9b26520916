/*
 * Connects RequestActivity's annotated fields and handlers to the views of its layout. Each view
 * is looked up by id, cast and stored in the activity, and click listeners are set that call the
 * activity's methods. The four views that carry listeners are also kept here, so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package ru.obneto.views.request;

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

public class RequestActivity_ViewBinding implements Unbinder {
  private RequestActivity target;

  private View lvRequestView;

  private View btnCallView;

  private View fabCallView;

  private View fabNewView;

  public RequestActivity_ViewBinding(RequestActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestActivity_ViewBinding(final RequestActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.lvRequest, "field 'lvRequest' and method 'onItemClick'");
    target.lvRequest = Utils.castView(view, R.id.lvRequest, "field 'lvRequest'", ListView.class);
    lvRequestView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are passed on; the clicked view and the row id are
        // dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'btnCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens one dialer.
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
    // fabNew has a handler but no field, so only the view is kept here.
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
    RequestActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRequest = null;
    target.rlEmptyView = null;
    target.swipeRefresh = null;
    target.btnCall = null;
    target.fabCall = null;
    target.tabLayout = null;

    ((AdapterView<?>) lvRequestView).setOnItemClickListener(null);
    lvRequestView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    fabCallView.setOnClickListener(null);
    fabCallView = null;
    fabNewView.setOnClickListener(null);
    fabNewView = null;
  }
}
