/*
 * Shows a fixed array of strings as a list, one string per row in a single text view. getView
 * inflates a row and keeps its text view in a ViewHolder stored as the row's tag, or reuses a
 * recycled row and its holder, then sets the text for the position.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ru.obneto.R;

public class BookAdapter extends ArrayAdapter<String> {

    private final Context context;
    /**
     * The same array given to the superclass; getCount and getMenuItem index it directly, so its
     * length is the row count.
     */
    private final String[] menuItemList;

    public BookAdapter(Context context, String[] menuItemList) {
        super(context, R.layout.row_book_list, menuItemList);
        this.context = context;
        this.menuItemList = menuItemList;
    }

    @Override
    public int getCount() {
        return menuItemList.length;
    }

    String getMenuItem(int position) {
        return menuItemList[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // A null convertView means no row is available for reuse, so one is inflated and its text
        // view is looked up once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_book_list, parent, false);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String menuItem = getMenuItem(position);
        viewHolder.tvName.setText(menuItem);

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
    }
}
