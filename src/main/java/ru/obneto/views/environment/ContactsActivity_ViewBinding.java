/*
 * Butter Knife binding for ContactsActivity: fills its list, tab and map fields from the found
 * views and sends list item clicks to its onItemClick. unbind reverses this and may run only once.
 */
package ru.obneto.views.environment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.yandex.mapkit.mapview.MapView;

import ru.obneto.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  /**
   * Keeps the list view so that unbind can remove the click listener.
   */
  private View view7f090166;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // Searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvContacts, "field 'lvContacts' and method 'onItemClick'");
    target.lvContacts = Utils.castView(view, R.id.lvContacts, "field 'lvContacts'", ListView.class);
    view7f090166 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Drops the clicked view and row id, passing on only the parent and the position.
        target.onItemClick(p0, p2);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvContacts = null;
    target.tabLayout = null;
    target.mapview = null;

    ((AdapterView<?>) view7f090166).setOnItemClickListener(null);
    view7f090166 = null;
  }
}
