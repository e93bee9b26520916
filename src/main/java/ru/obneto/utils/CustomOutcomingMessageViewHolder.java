/*
 * Chat row holder for request messages: the chatkit outgoing-message base binds the message first,
 * then the author's name from getUser() goes into the tvUsername view found at construction.
 */
package ru.obneto.utils;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ru.obneto.R;
import ru.obneto.models.RequestMessage;

public class CustomOutcomingMessageViewHolder
        extends MessagesListAdapter.OutcomingMessageViewHolder<RequestMessage> {
    TextView tvUsername;
    public CustomOutcomingMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        tvUsername = itemView.findViewById(R.id.tvUsername);
    }

    @Override
    public void onBind(RequestMessage message) {
        super.onBind(message);
        tvUsername.setText(message.getUser().getName());
    }
}
