/*
 * Finds InfoActivity's list and logo views under a root view and assigns them to its fields. List
 * item clicks are forwarded to InfoActivity.onItemClick with only the adapter view and position.
 * unbind reverses all of this and may run only once.
 */
package ru.obneto.views.info;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View lvInfoView;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Searches the activity's window decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.lvInfo, "field 'lvInfo' and method 'onItemClick'");
    target.lvInfo = Utils.castView(view, R.id.lvInfo, "field 'lvInfo'", ListView.class);
    lvInfoView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The clicked child view and the row id are dropped.
        target.onItemClick(p0, p2);
      }
    });
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvInfo = null;
    target.imageLogo = null;

    ((AdapterView<?>) lvInfoView).setOnItemClickListener(null);
    // The listener is removed first so the list no longer calls into the released activity.
    lvInfoView = null;
  }
}
