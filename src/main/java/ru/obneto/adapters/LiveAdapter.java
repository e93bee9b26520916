/*
 * Shows MenuItem entries as simple rows holding only each item's title. getView inflates a row
 * once, caches its name view in a ViewHolder set as the row's tag and reuses it for recycled rows,
 * reading each item through getMenuItem from the list given to the constructor.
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
import ru.obneto.models.MenuItem;

public class LiveAdapter extends ArrayAdapter<MenuItem> {

    private final Context context;
    private final List<MenuItem> menuItemList;

    public LiveAdapter(Context context, List<MenuItem> menuItems) {
        super(context, R.layout.row_life_list, menuItems);
        this.context = context;
        this.menuItemList = menuItems;
    }

    @Override
    public int getCount() {
        return menuItemList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    MenuItem getMenuItem(int position) {
        return menuItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_life_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            // The recycled row is reused as is; only its text is replaced below.
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final MenuItem menuItem = getMenuItem(position);
        viewHolder.tvName.setText(menuItem.getTitle());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
    }

}
