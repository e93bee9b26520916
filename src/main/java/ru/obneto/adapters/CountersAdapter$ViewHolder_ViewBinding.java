/*
 * Fills the four view fields of a counter row holder from a row view and clears them again on
 * unbind. The constructor looks up each view by id, and each lookup requires the view to exist
 * with the stated type. unbind may be called once per binding.
 */
package ru.obneto.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class CountersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountersAdapter.ViewHolder target;

  public CountersAdapter$ViewHolder_ViewBinding(CountersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountersAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvPlace = null;
    target.ivType = null;
  }
}
