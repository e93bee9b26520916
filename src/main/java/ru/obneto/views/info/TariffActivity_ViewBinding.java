/*
 * Finds TariffActivity's tariff list and its empty-state layout under the given root and assigns
 * them to its fields. unbind sets both back to null and throws if called a second time.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class TariffActivity_ViewBinding implements Unbinder {
  private TariffActivity target;

  public TariffActivity_ViewBinding(TariffActivity target) {
    // The window decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TariffActivity_ViewBinding(TariffActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.lvTariffs = Utils.findRequiredViewAsType(source, R.id.lvTariffs, "field 'lvTariffs'", ListView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TariffActivity target = this.target;
    // Clearing target makes any later unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTariffs = null;
    target.empty_view = null;
  }
}
