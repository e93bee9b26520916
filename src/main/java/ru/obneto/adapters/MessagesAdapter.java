/*
 * Binds a list of Message items to rows of the row_message_list layout. Each row shows a title and
 * a formatted date. getView either inflates a new row and caches its two text views in a
 * ViewHolder stored as the row's tag, or reuses a recycled row and reads the holder back. It then
 * fills both views from the item at that position.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Message;

public class MessagesAdapter extends ArrayAdapter<Message> {

    private final Context context;
    private final List<Message> messageList;

    public MessagesAdapter(Context context, List<Message> messageList) {
        super(context, R.layout.row_message_list, messageList);
        this.context = context;
        this.messageList = messageList;
    }

    @Override
    public int getCount() {
        // Counts from the same list handed to the superclass, so both report the same size.
        return messageList.size();
    }

    Message getMessage(int position) {
        return messageList.get(position);
    }

    static class ViewHolder {
        private TextView tvDate;
        private TextView tvName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new MessagesAdapter.ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_message_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            rowView.setTag(viewHolder);
        } else {
            // A recycled row carries the holder that was set when it was first inflated here.
            viewHolder = (MessagesAdapter.ViewHolder) convertView.getTag();
        }

        Message message = getMessage(position);
        viewHolder.tvDate.setText(message.getFormattedDate());
        viewHolder.tvName.setText(message.getTitle());

        return rowView;
    }

}
