/*
 * Binds the three label fields and the chat button to views in the activity's layout, sends button
 * clicks to btnChatClicked, and undoes both on unbind.
 */
package ru.obneto.views.appeal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.obneto.R;

public class AppealDetailsActivity_ViewBinding implements Unbinder {
  private AppealDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View btnChatView;

  public AppealDetailsActivity_ViewBinding(AppealDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealDetailsActivity_ViewBinding(final AppealDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.lblNumber = Utils.findRequiredViewAsType(source, R.id.lblNumber, "field 'lblNumber'", TextView.class);
    target.lblDate = Utils.findRequiredViewAsType(source, R.id.lblDate, "field 'lblDate'", TextView.class);
    target.lblDescription = Utils.findRequiredViewAsType(source, R.id.lblDescription, "field 'lblDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChat, "method 'btnChatClicked'");
    btnChatView = view;
    // ButterKnife's debouncing listener drops extra clicks that arrive before it resets on a later
    // main-thread post, so a quick double tap reaches btnChatClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnChatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AppealDetailsActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblNumber = null;
    target.lblDate = null;
    target.lblDescription = null;

    // Removing the listener stops later clicks from reaching a target whose fields are now null.
    btnChatView.setOnClickListener(null);
    btnChatView = null;
  }
}
