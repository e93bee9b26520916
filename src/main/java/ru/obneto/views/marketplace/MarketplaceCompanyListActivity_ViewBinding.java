/*
 * Holds the view binding for the marketplace company list screen. It finds lvCompanies and
 * empty_view in a root view, stores them on the target activity, and forwards row clicks by
 * position. unbind() clears the target's fields and the click listener. The target is referenced
 * until unbind, and unbind can succeed once only.
 */
package ru.obneto.views.marketplace;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

/**
 * Written by hand in the style of the generated bindings: binds the company list and the empty
 * view, and routes row clicks to onItemClick(position).
 */
public class MarketplaceCompanyListActivity_ViewBinding implements Unbinder {
  private MarketplaceCompanyListActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's lvCompanies
   * field has been cleared.
   */
  private View lvCompaniesView;

  public MarketplaceCompanyListActivity_ViewBinding(MarketplaceCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketplaceCompanyListActivity_ViewBinding(final MarketplaceCompanyListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lvCompanies, "field 'lvCompanies' and method 'onItemClick'");
    target.lvCompanies = Utils.castView(view, R.id.lvCompanies, "field 'lvCompanies'", ListView.class);
    lvCompaniesView = view;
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
    MarketplaceCompanyListActivity target = this.target;
    // A second unbind finds target already null and throws, which stops the cleanup from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCompanies = null;
    target.empty_view = null;

    ((AdapterView<?>) lvCompaniesView).setOnItemClickListener(null);
    lvCompaniesView = null;
  }
}
