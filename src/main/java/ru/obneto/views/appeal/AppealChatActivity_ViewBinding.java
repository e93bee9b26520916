/*
 * Points the activity's messagesList field at the view with that id, found in the decor view or in
 * a given source view, and nulls it again on unbind.
 */
package ru.obneto.views.appeal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessagesList;

import ru.obneto.R;

public class AppealChatActivity_ViewBinding implements Unbinder {
  private AppealChatActivity target;

  public AppealChatActivity_ViewBinding(AppealChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppealChatActivity_ViewBinding(AppealChatActivity target, View source) {
    this.target = target;

    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
  }

  @Override
  public void unbind() {
    AppealChatActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
  }
}
