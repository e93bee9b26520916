/*
 * Lists Purchase items by name in single-text rows, reusing recycled rows through a ViewHolder
 * stored in the view tag.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import ru.obneto.R;
import ru.obneto.models.Purchase;

public class PurchasesAdapter extends ArrayAdapter<Purchase> {

    private final Context context;
    private final List<Purchase> purchaseList;

    public PurchasesAdapter(Context context, List<Purchase> purchaseList) {
        super(context, R.layout.row_purchase_list, purchaseList);
        this.context = context;
        this.purchaseList = purchaseList;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, which is the same list the superclass holds.
        return purchaseList.size();
    }

    Purchase getPurchase(int position) {
        return purchaseList.get(position);
    }

    static class ViewHolder {
        private TextView tvName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_purchase_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Purchase purchase = getPurchase(position);
        // The name's first character is capitalized and the text is cut at the first newline, so a
        // two-line name shows only its first line: bread, then a newline, then 2 pcs, shows as
        // Bread. A name with no newline is shown whole. The name must not be null.
        String[] n = StringUtils.capitalize(purchase.getName()).split("\n");
        viewHolder.tvName.setText(n[0]);

        return rowView;
    }

}
