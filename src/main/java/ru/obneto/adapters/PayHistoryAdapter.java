/*
 * Renders payment history entries, each row showing a name, a date, a card and an amount in
 * roubles. On first use a row is inflated and its four text views are cached in a ViewHolder.
 * Later uses read them back from the tag, and every field is overwritten on each bind.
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
import ru.obneto.models.PayHistory;

public class PayHistoryAdapter extends ArrayAdapter<PayHistory> {

    private final Context context;
    private final List<PayHistory> historyList;

    public PayHistoryAdapter(Context context, List<PayHistory> historyList) {
        super(context, R.layout.row_pay_history_list, historyList);
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    PayHistory getPayHistory(int position) {
        return historyList.get(position);
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvDate;
        private TextView tvCard;
        private TextView tvAmount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_pay_history_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.tvDate = rowView.findViewById(R.id.tvDate);
            viewHolder.tvCard = rowView.findViewById(R.id.tvCard);
            viewHolder.tvAmount = rowView.findViewById(R.id.tvAmount);
            rowView.setTag(viewHolder);
        } else {
            // Recycled rows carry the holder set when they were inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The amount is divided by 100 and printed with two decimals, so 12345 becomes 123.45
        // followed by the rouble sign. The decimal separator follows the default locale, and
        // getAmount must not return null.
        PayHistory history = getPayHistory(position);
        viewHolder.tvName.setText(history.getName());
        viewHolder.tvDate.setText(history.getDate());
        viewHolder.tvCard.setText(history.getCard());
        // amount is stored in kopecks
        viewHolder.tvAmount.setText(String.format("%.2f ₽", (history.getAmount().doubleValue() / 100.0)));

        return rowView;
    }

}
