/*
 * Turns Support records into rows showing a short message text and a formatted date. getView
 * inflates a row once, keeps its two TextViews in a ViewHolder tag, and reads the record at each
 * position from the list given to the constructor.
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
import ru.obneto.models.Support;

public class SupportAdapter extends ArrayAdapter<Support> {
    private final Context context;
    private final List<Support> supportList;

    public SupportAdapter(Context context, List<Support> supportList) {
        super(context, R.layout.row_support_list, supportList);
        this.context = context;
        this.supportList = supportList;
    }

    @Override
    public int getCount() {
        // This count and getSupport read the same list object that was passed to the base class,
        // so the row count and the lookup agree with what ArrayAdapter holds.
        return supportList.size();
    }

    /**
     * Indexes the list directly, so an out-of-range position throws IndexOutOfBoundsException.
     */
    Support getSupport(int pos) {
        return supportList.get(pos);
    }

    /**
     * The name field shows the message, or nothing when there is none; the date is always set. The
     * ViewHolder kept in the tag spares findViewById on recycled rows.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_support_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvDate = view.findViewById(R.id.tvDate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Support support = getSupport(position);

        // The text is cleared explicitly in the no-message case; without that, a recycled row
        // would keep the previous item's message.
        if (support.getMessage() != null) {
            holder.tvName.setText(support.getMessage().getShortMessage());
        } else {
            holder.tvName.setText("");
        }

        holder.tvDate.setText(support.getFormattedDate());

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvDate;
    }
}
