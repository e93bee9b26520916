/*
 * Binds a support message to a chat row using the chatkit outgoing-message holder, then adds the
 * sender's name and sets a fixed bubble background color.
 */
package ru.obneto.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ru.obneto.R;
import ru.obneto.models.SupportMessage;

public class CustomIncomingSupportMessageViewHolder
        extends MessagesListAdapter.OutcomingMessageViewHolder<SupportMessage> {
    TextView tvUsername;
    public CustomIncomingSupportMessageViewHolder(View itemView, Object payload) {
        super(itemView);
        // The username and bubble views are looked up once here and reused on each later bind of
        // this recycled row.
        tvUsername = itemView.findViewById(R.id.username);
        bubble = (LinearLayout) itemView.findViewById(R.id.bubble);
    }

    @Override
    public void onBind(SupportMessage message) {
        super.onBind(message);
        tvUsername.setText(message.getUser().getName());
        bubble.setBackgroundColor(Color.parseColor("#E7EEFC"));
    }
}
