/*
 * Chat row holder for appeal messages: after the chatkit outgoing-message base binds the message,
 * it writes the author's name into the tvUsername view looked up once in the constructor.
 */
package ru.obneto.utils;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ru.obneto.R;
import ru.obneto.models.AppealMessage;

public class CustomOutcomingAppealMessageViewHolder
        extends MessagesListAdapter.OutcomingMessageViewHolder<AppealMessage> {
    TextView tvUsername;
    public CustomOutcomingAppealMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        tvUsername = itemView.findViewById(R.id.tvUsername);
    }

    @Override
    public void onBind(AppealMessage message) {
        super.onBind(message);
        tvUsername.setText(message.getUser().getName());
    }
}
