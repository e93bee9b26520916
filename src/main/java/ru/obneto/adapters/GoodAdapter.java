/*
 * Shows Good entries as rows of title, description and a date string taken from the model's
 * getFormattedDate. A size-based getCount is paired with a position lookup into the constructor's
 * list, and getView reuses recycled rows whose three text views are cached in a ViewHolder in the
 * row's tag.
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
import ru.obneto.models.Good;

public class GoodAdapter extends ArrayAdapter<Good> {

    private final Context context;
    private final List<Good> goodList;

    public GoodAdapter(Context context, List<Good> goodList) {
        super(context, R.layout.row_good_list, goodList);
        this.context = context;
        this.goodList = goodList;
    }

    @Override
    public int getCount() {
        return goodList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    Good getGood(int position) {
        return goodList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        // Views are looked up only when a row is first inflated; later binds reuse the cached
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_good_list, parent, false);
            viewHolder.tvTitle = rowView.findViewById(R.id.tvTitle);
            viewHolder.tvDescription = rowView.findViewById(R.id.tvDescription);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final Good good = getGood(position);
        viewHolder.tvTitle.setText(good.getTitle());
        viewHolder.tvDescription.setText(good.getDescription());
        // The string from getFormattedDate is shown as is, with no further formatting here.
        viewHolder.tvDate.setText(good.getFormattedDate());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvDescription;
        private TextView tvDate;
    }

}
