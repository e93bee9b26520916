/*
 * Finds MerchantActivity's merchant list and its empty-state layout under the given root and
 * assigns them to its fields. unbind sets both fields back to null and throws if it is called a
 * second time.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class MerchantActivity_ViewBinding implements Unbinder {
  private MerchantActivity target;

  public MerchantActivity_ViewBinding(MerchantActivity target) {
    // Uses the window decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantActivity_ViewBinding(MerchantActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.lvMerchants = Utils.findRequiredViewAsType(source, R.id.lvMerchants, "field 'lvMerchants'", ListView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MerchantActivity target = this.target;
    // Clearing target makes any later unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMerchants = null;
    target.empty_view = null;
  }
}
