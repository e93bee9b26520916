/*
 * Connects VotesActivity's vote list and empty-state layout to their views and forwards taps on
 * list items to the activity's onItemClick, passing only the tapped position. unbind() nulls both
 * fields, removes the item listener and throws if called a second time.
 */
package ru.obneto.views.vote;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.obneto.R;

public class VotesActivity_ViewBinding implements Unbinder {
  private VotesActivity target;

  private View lvVotesView;

  public VotesActivity_ViewBinding(VotesActivity target) {
    // Without an explicit root, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VotesActivity_ViewBinding(final VotesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lvVotes, "field 'lvVotes' and method 'onItemClick'");
    target.lvVotes = Utils.castView(view, R.id.lvVotes, "field 'lvVotes'", ListView.class);
    lvVotesView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The parent, row view and row id are dropped; the activity receives just the position,
        // for example 0 for the first row.
        target.onItemClick(position);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvVotes = null;
    target.empty_view = null;

    ((AdapterView<?>) lvVotesView).setOnItemClickListener(null);
    lvVotesView = null;
  }
}
