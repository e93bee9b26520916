/*
 * Butter Knife binding that fills CompanyContactsActivity's lvStuff from the window's decor view
 * and clears it again in unbind.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class CompanyContactsActivity_ViewBinding implements Unbinder {
  private CompanyContactsActivity target;

  @UiThread
  public CompanyContactsActivity_ViewBinding(CompanyContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyContactsActivity_ViewBinding(CompanyContactsActivity target, View source) {
    this.target = target;

    // Fails with an exception if no view has this id or if it is not a ListView.
    target.lvStuff = Utils.findRequiredViewAsType(source, R.id.lvStuff, "field 'lvStuff'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyContactsActivity target = this.target;
    // target doubles as the bound flag: it becomes null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvStuff = null;
  }
}
