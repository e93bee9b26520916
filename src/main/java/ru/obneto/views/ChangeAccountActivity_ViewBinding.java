/*
 * Binds ChangeAccountActivity's lvAccounts list from the source view into the activity's field and
 * forwards item clicks to the activity's onItemClick with the parent and position. The list view
 * is kept so that unbind can detach the listener. unbind can run only once: it clears the field
 * and the listener, and a second call throws IllegalStateException.
 */
package ru.obneto.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  private View lvAccountsView;

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // The single-argument form binds against the window's decor view, so the content view must be
    // set before this runs, or the list cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvAccounts, "field 'lvAccounts' and method 'onItemClick'");
    target.lvAccounts = Utils.castView(view, R.id.lvAccounts, "field 'lvAccounts'", ListView.class);
    lvAccountsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, position);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAccounts = null;

    ((AdapterView<?>) lvAccountsView).setOnItemClickListener(null);
    lvAccountsView = null;
  }
}
