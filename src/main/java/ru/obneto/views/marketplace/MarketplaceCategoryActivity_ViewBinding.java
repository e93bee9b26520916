/*
 * Connects MarketplaceCategoryActivity's bound fields to views in the inflated layout and routes
 * list item clicks to its onItemClick. It keeps the list view so that unbind can detach the
 * listener and clear the fields.
 */
package ru.obneto.views.marketplace;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class MarketplaceCategoryActivity_ViewBinding implements Unbinder {
  private MarketplaceCategoryActivity target;

  private View lvCategoryView;

  public MarketplaceCategoryActivity_ViewBinding(MarketplaceCategoryActivity target) {
    // With only the activity given, views are searched under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MarketplaceCategoryActivity_ViewBinding(final MarketplaceCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvCategory, "field 'lvCategory' and method 'onItemClick'");
    target.lvCategory = Utils.castView(view, R.id.lvCategory, "field 'lvCategory'", ListView.class);
    lvCategoryView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MarketplaceCategoryActivity target = this.target;
    // A second unbind fails here, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCategory = null;
    target.empty_view = null;

    ((AdapterView<?>) lvCategoryView).setOnItemClickListener(null);
    lvCategoryView = null;
  }
}
