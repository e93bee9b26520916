/*
 * Chat row holder for support messages: the chatkit outgoing-message base binds each message
 * first, then the author's name from getUser() is written into the tvUsername view found at
 * construction.
 */
package ru.obneto.utils;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ru.obneto.R;
import ru.obneto.models.SupportMessage;

public class CustomOutcomingSupportMessageViewHolder
        extends MessagesListAdapter.OutcomingMessageViewHolder<SupportMessage> {
    TextView tvUsername;
    public CustomOutcomingSupportMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        tvUsername = itemView.findViewById(R.id.tvUsername);
    }

    @Override
    public void onBind(SupportMessage message) {
        super.onBind(message);
        tvUsername.setText(message.getUser().getName());
    }
}
