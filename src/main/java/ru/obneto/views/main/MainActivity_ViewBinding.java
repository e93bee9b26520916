/*
 * Binds MainActivity's views in the manner of ButterKnife bindings. The constructor finds lvMenu
 * and viewPager in the given root and routes lvMenu row clicks to target.onItemClick. unbind()
 * clears both fields and the listener. The one-argument constructor uses the window's decor view
 * as the root. unbind can succeed once only; a second call throws.
 */
package ru.obneto.views.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View lvMenuView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lvMenu, "field 'lvMenu' and method 'onItemClick'");
    target.lvMenu = Utils.castView(view, R.id.lvMenu, "field 'lvMenu'", ListView.class);
    lvMenuView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are passed on; the clicked view and the row id are
        // dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMenu = null;
    target.viewPager = null;

    ((AdapterView<?>) lvMenuView).setOnItemClickListener(null);
    // The stored view reference is released here as well, so the binding keeps no views after
    // unbind.
    lvMenuView = null;
  }
}
