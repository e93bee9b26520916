/*
 * Shows marketplace subcategories as rows holding each subcategory's name. getCount and
 * getCategoryItem both work on the list given to the constructor, and getView inflates a row only
 * when no recycled one is passed in, caching the name view in a ViewHolder stored in the row's
 * tag.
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
import ru.obneto.models.MarketplaceSubcategory;

public class MarketplaceSubcategoryAdapter extends ArrayAdapter<MarketplaceSubcategory> {

    private final Context context;
    private final List<MarketplaceSubcategory> categoryList;

    public MarketplaceSubcategoryAdapter(Context context, List<MarketplaceSubcategory> categoryItems) {
        super(context, R.layout.row_marketplace_subcategory_list, categoryItems);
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
    MarketplaceSubcategory getCategoryItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        // Views are looked up once per inflated row; later binds reuse the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_marketplace_subcategory_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final MarketplaceSubcategory categoryItem = getCategoryItem(position);
        // Setting the name on each bind replaces whatever a recycled row showed before.
        viewHolder.tvName.setText(categoryItem.getName());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
    }

}
