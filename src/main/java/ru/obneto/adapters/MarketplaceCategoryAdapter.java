/*
 * Shows marketplace categories as rows holding each category's name. getCount and getCategoryItem
 * both work on the list given to the constructor, and getView inflates a row only when no recycled
 * one is passed in, caching the name view in a ViewHolder in the row's tag.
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
import ru.obneto.models.MarketplaceCategory;

public class MarketplaceCategoryAdapter extends ArrayAdapter<MarketplaceCategory> {

    private final Context context;
    private final List<MarketplaceCategory> categoryList;

    public MarketplaceCategoryAdapter(Context context, List<MarketplaceCategory> categoryItems) {
        super(context, R.layout.row_marketplace_category_list, categoryItems);
        this.context = context;
        this.categoryList = categoryItems;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    MarketplaceCategory getCategoryItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        // Only a new row is inflated and has its view looked up; attaching is left to the list.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_marketplace_category_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final MarketplaceCategory categoryItem = getCategoryItem(position);
        // Setting the name on each bind replaces whatever a recycled row showed before.
        viewHolder.tvName.setText(categoryItem.getName());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
    }

}
