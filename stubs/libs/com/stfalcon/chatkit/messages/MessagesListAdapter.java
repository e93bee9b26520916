// Stand-in for chatkit's MessagesListAdapter: messages newest first, each on the outgoing or incoming side by its author's id (the real library is not served by any registry).
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Item layouts come from the app through HoldersConfig. The holders show the text in the view with
 * id name "messageText" and the loader fills the ImageView with id name "messageUserAvatar", when
 * the layout has them.
 */
public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<MessagesListAdapter.OutcomingMessageViewHolder<MESSAGE>> {

    private static final int VIEW_TYPE_INCOMING = 0;
    private static final int VIEW_TYPE_OUTCOMING = 1;

    private final String senderId;
    private final HoldersConfig holdersConfig;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final SparseArray<OnMessageViewClickListener<MESSAGE>> viewClickListeners = new SparseArray<>();
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holdersConfig = holdersConfig;
        this.imageLoader = imageLoader;
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {

        void onMessageViewClick(View view, MESSAGE message);
    }

    public void registerViewClickListener(int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListeners.put(viewId, listener);
    }

    /**
     * Puts a new message at the start, the newest end of the list.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Appends older messages; reverse turns an oldest-first list into the adapter's newest-first
     * order.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> older = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(older);
        }
        int start = items.size();
        items.addAll(older);
        notifyItemRangeInserted(start, older.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String authorId = items.get(position).getUser().getId();
        return senderId.equals(authorId) ? VIEW_TYPE_OUTCOMING : VIEW_TYPE_INCOMING;
    }

    @Override
    public OutcomingMessageViewHolder<MESSAGE> onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean outcoming = viewType == VIEW_TYPE_OUTCOMING;
        int layout = outcoming ? holdersConfig.outcomingLayout : holdersConfig.incomingLayout;
        Class<? extends OutcomingMessageViewHolder<?>> holderClass =
                outcoming ? holdersConfig.outcomingHolder : holdersConfig.incomingHolder;
        View view = layout != 0
                ? LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)
                : new TextView(parent.getContext());
        try {
            @SuppressWarnings("unchecked")
            OutcomingMessageViewHolder<MESSAGE> holder = (OutcomingMessageViewHolder<MESSAGE>)
                    holderClass.getConstructor(View.class, Object.class).newInstance(view, null);
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(OutcomingMessageViewHolder<MESSAGE> holder, int position) {
        final MESSAGE message = items.get(position);
        holder.onBind(message);
        View itemView = holder.itemView;
        View avatar = itemView.findViewById(idOf(itemView, "messageUserAvatar"));
        if (imageLoader != null && avatar instanceof ImageView) {
            imageLoader.loadImage((ImageView) avatar, message.getUser().getAvatar(), null);
        }
        for (int i = 0; i < viewClickListeners.size(); i++) {
            final OnMessageViewClickListener<MESSAGE> listener = viewClickListeners.valueAt(i);
            View view = itemView.findViewById(viewClickListeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onMessageViewClick(view, message);
                    }
                });
            }
        }
    }

    /**
     * The id the app's resources give to a view name, or 0, which no view has.
     */
    static int idOf(View view, String name) {
        return view.getResources().getIdentifier(name, "id", view.getContext().getPackageName());
    }

    /**
     * Layouts and holder classes for both sides. A holder class needs a public (View, Object)
     * constructor.
     */
    public static class HoldersConfig {

        private Class<? extends OutcomingMessageViewHolder<?>> incomingHolder = DefaultMessageViewHolder.class;
        private int incomingLayout;
        private Class<? extends OutcomingMessageViewHolder<?>> outcomingHolder = DefaultMessageViewHolder.class;
        private int outcomingLayout;

        public void setIncomingLayout(int layout) {
            this.incomingLayout = layout;
        }

        public void setOutcoming(Class<? extends OutcomingMessageViewHolder<?>> holder, int layout) {
            this.outcomingHolder = holder;
            this.outcomingLayout = layout;
        }
    }

    /**
     * Binds the message text into the "messageText" view (or the item itself when it is a
     * TextView). Subclasses may set bubble and add their own views.
     */
    public static class OutcomingMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingMessageViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof TextView) {
                text = (TextView) itemView;
            } else {
                View found = itemView.findViewById(idOf(itemView, "messageText"));
                text = found instanceof TextView ? (TextView) found : null;
            }
        }

        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
        }
    }

    /**
     * The holder for a side whose class the app does not set.
     */
    static class DefaultMessageViewHolder extends OutcomingMessageViewHolder<IMessage> {

        public DefaultMessageViewHolder(View itemView, Object payload) {
            super(itemView);
        }
    }
}
