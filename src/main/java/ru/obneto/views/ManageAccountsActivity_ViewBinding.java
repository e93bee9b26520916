/*
 * Wires a ManageAccountsActivity's lvAccounts list into its field and forwards each row click to
 * the activity's onItemClick with just the row position. The constructor finds and binds the view,
 * and unbind later clears both the field and the click listener. Unbinding a second time throws,
 * because the first call drops the target.
 */
package ru.obneto.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class ManageAccountsActivity_ViewBinding implements Unbinder {
  private ManageAccountsActivity target;

  /**
   * Keeps its own reference to the list so unbind can detach the listener after the activity's
   * field has been set to null.
   */
  private View lvAccountsView;

  public ManageAccountsActivity_ViewBinding(ManageAccountsActivity target) {
    // Searches the whole window through its decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ManageAccountsActivity_ViewBinding(final ManageAccountsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a missing lvAccounts view throws and names this field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.lvAccounts, "field 'lvAccounts' and method 'onItemClick'");
    target.lvAccounts = Utils.castView(view, R.id.lvAccounts, "field 'lvAccounts'", ListView.class);
    lvAccountsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    ManageAccountsActivity target = this.target;
    // target becomes null after the first unbind, so this guard turns a repeated unbind into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAccounts = null;

    ((AdapterView<?>) lvAccountsView).setOnItemClickListener(null);
    lvAccountsView = null;
  }
}
