/*
 * Wires CreateRequestStep1Activity to its layout. It finds the required lvCategory view, stores it
 * in the activity's field and forwards item clicks to the activity's onItemClick, passing only the
 * adapter view and the position. The view is also kept in lvCategoryView so unbind can detach the
 * listener. unbind may run only once: a second call finds target already cleared and throws.
 */
package ru.obneto.views.request;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

/**
 * Binds CreateRequestStep1Activity's category list and its item click handler.
 */
public class CreateRequestStep1Activity_ViewBinding implements Unbinder {
  private CreateRequestStep1Activity target;

  private View lvCategoryView;

  public CreateRequestStep1Activity_ViewBinding(CreateRequestStep1Activity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateRequestStep1Activity_ViewBinding(final CreateRequestStep1Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvCategory, "field 'lvCategory' and method 'onItemClick'");
    target.lvCategory = Utils.castView(view, R.id.lvCategory, "field 'lvCategory'", ListView.class);
    lvCategoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p2);
      }
    });
  }

  @Override
  public void unbind() {
    CreateRequestStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategory = null;

    ((AdapterView<?>) lvCategoryView).setOnItemClickListener(null);
    lvCategoryView = null;
  }
}
