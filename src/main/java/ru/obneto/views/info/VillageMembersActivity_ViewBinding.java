/*
 * Finds VillageMembersActivity's member list and empty-state layout under a root view and assigns
 * them to its fields. List item clicks are forwarded to onItemClick with the position only. unbind
 * clears the fields and the listener and may run only once.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class VillageMembersActivity_ViewBinding implements Unbinder {
  private VillageMembersActivity target;

  private View lvMembersView;

  public VillageMembersActivity_ViewBinding(VillageMembersActivity target) {
    // The decor-view root requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  public VillageMembersActivity_ViewBinding(final VillageMembersActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.lvMembers, "field 'lvMembers' and method 'onItemClick'");
    target.lvMembers = Utils.castView(view, R.id.lvMembers, "field 'lvMembers'", ListView.class);
    lvMembersView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The adapter view, clicked child and row id are all dropped; onItemClick looks the row up
        // in its own adapter.
        target.onItemClick(p2);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VillageMembersActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMembers = null;
    target.empty_view = null;

    ((AdapterView<?>) lvMembersView).setOnItemClickListener(null);
    // The listener is removed first so no click can reach the released activity.
    lvMembersView = null;
  }
}
