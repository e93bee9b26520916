/*
 * Turns Transaction records into rows holding a formatted date and a signed amount. A row is
 * inflated once and recycled through a ViewHolder tag. Each amount is formatted with a US-locale
 * number format whose grouping separator is replaced by a space, then colored by its sign.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import ru.obneto.R;
import ru.obneto.models.Transaction;

public class TransactionAdapter extends ArrayAdapter<Transaction> {
    private final Context context;
    private final List<Transaction> transactionList;

    public TransactionAdapter(Context context, List<Transaction> transactionList) {
        super(context, R.layout.row_transaction_list, transactionList);
        this.context = context;
        this.transactionList = transactionList;
    }

    @Override
    public int getCount() {
        return transactionList.size();
    }

    Transaction getTransaction(int pos) {
        return transactionList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_transaction_list, parent, false);
            holder.tvDate = view.findViewById(R.id.tvDate);
            holder.tvAmount = view.findViewById(R.id.tvAmount);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Transaction transaction = getTransaction(position);
        holder.tvDate.setText(transaction.getFormattedDate());

        // A new formatter is built on every getView call. Example: 1234567.5 becomes "1 234
        // 567.5", because the US locale supplies the point as decimal separator and groups of
        // three digits, and the comma is swapped for a space.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();

        symbols.setGroupingSeparator(' ');
        formatter.setDecimalFormatSymbols(symbols);

        holder.tvAmount.setText(formatter.format(transaction.getAmount()));
        // The sign picks the color: above zero green, below zero red, zero the date's own color.
        if (transaction.getAmount() > 0) holder.tvAmount.setTextColor(Color.parseColor("#27ae60"));
        if (transaction.getAmount() < 0) holder.tvAmount.setTextColor(Color.RED);
        // The zero case is needed: it restores the neutral color that a recycled row may have lost
        // to an earlier red or green amount.
        if (transaction.getAmount() == 0) holder.tvAmount.setTextColor(holder.tvDate.getTextColors());

        return view;
    }

    static class ViewHolder {
        private TextView tvDate;
        private TextView tvAmount;
    }
}
