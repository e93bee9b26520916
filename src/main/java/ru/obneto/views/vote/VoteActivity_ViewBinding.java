/*
 * Connects VoteActivity's annotated fields to views in its layout and routes taps on the vote
 * button and on the PDF icon to vote() and ivPdfClick(). The constructor finds each view by id
 * under a root view. unbind() reverses this, nulling the fields and removing both click listeners.
 * It may run once only, as a second call throws.
 */
package ru.obneto.views.vote;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class VoteActivity_ViewBinding implements Unbinder {
  private VoteActivity target;

  private View btnVoteView;
  private View ivPdfView;

  public VoteActivity_ViewBinding(VoteActivity target) {
    // Without an explicit root, the search starts from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VoteActivity_ViewBinding(final VoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.lvQuestions = Utils.findRequiredViewAsType(source, R.id.lvQuestions, "field 'lvQuestions'", ListView.class);
    // The description string names the field and the method; it appears only in the error raised
    // when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnVote, "field 'btnVote' and method 'vote'");
    target.btnVote = Utils.castView(view, R.id.btnVote, "field 'btnVote'", Button.class);
    // Kept so unbind can detach the listener from this view.
    btnVoteView = view;
    // The debouncing listener drops a tap that follows another before it re-arms, so one press
    // reaches vote() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.vote();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivPdf, "field 'ivPdf' and method 'ivPdfClick'");
    target.ivPdf = Utils.castView(view, R.id.ivPdf, "field 'ivPdf'", ImageView.class);
    ivPdfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivPdfClick();
      }
    });
    target.tvPdf = Utils.findRequiredViewAsType(source, R.id.tvPdf, "field 'tvPdf'", TextView.class);
  }

  @Override
  public void unbind() {
    VoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.lvQuestions = null;
    target.btnVote = null;
    target.pbLoading = null;
    target.ivPdf = null;
    target.tvPdf = null;

    // Removing the listeners stops the kept views from calling into the activity after unbind.
    btnVoteView.setOnClickListener(null);
    btnVoteView = null;
    ivPdfView.setOnClickListener(null);
    ivPdfView = null;
  }
}
