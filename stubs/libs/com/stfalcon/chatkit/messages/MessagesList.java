// Stand-in for chatkit's MessagesList: a RecyclerView that stacks messages from the bottom, newest last (the real library is not served by any registry).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessagesList extends RecyclerView {

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The adapter keeps the newest message at position 0, so the layout is reversed to show it
        // at the bottom.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }
}
