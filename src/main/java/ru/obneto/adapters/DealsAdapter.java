/*
 * Shows a list of deals, one row per deal with a single line of its name. getView inflates a row
 * and keeps its text view in a ViewHolder stored as the row's tag, or reuses a recycled row and
 * its holder. The name's first letter is upper-cased and only its first line is shown.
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
import ru.obneto.models.Deal;

public class DealsAdapter extends ArrayAdapter<Deal> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getDeal read it directly.
     */
    private final List<Deal> dealList;

    public DealsAdapter(Context context, List<Deal> dealList) {
        super(context, R.layout.row_deal_list, dealList);
        this.context = context;
        this.dealList = dealList;
    }

    @Override
    public int getCount() {
        return dealList.size();
    }

    Deal getDeal(int position) {
        return dealList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // With no row to reuse, one is inflated and its text view is found once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_deal_list, parent, false);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Deal deal = getDeal(position);
        // The name is capitalized, then split on line breaks, and only the first piece is shown:
        // "sale\nterms" becomes "Sale".
        String[] parts = StringUtils.capitalize(deal.getName()).split("\n");
        viewHolder.tvName.setText(parts[0]);


        return view;
    }

    static class ViewHolder {
        private TextView tvName;
    }
}
