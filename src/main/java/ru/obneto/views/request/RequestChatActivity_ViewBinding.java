/*
 * Looks up the messages list by id for RequestChatActivity and stores it in the activity's field.
 * unbind clears that field and throws if it is called a second time.
 */
package ru.obneto.views.request;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.messages.MessagesList;

import ru.obneto.R;

public class RequestChatActivity_ViewBinding implements Unbinder {
  private RequestChatActivity target;

  public RequestChatActivity_ViewBinding(RequestChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestChatActivity_ViewBinding(RequestChatActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the layout has no such view.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
  }

  @Override
  public void unbind() {
    RequestChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
  }
}
