/*
 * Shows the history of readings for one meter, newest first, each row with a date and up to three
 * values followed by a unit. The constructor reverses the given list in place before any row is
 * built. getView inflates a row and caches its views in a ViewHolder stored as the row's tag, or
 * reuses a recycled row and its holder.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Counter;

public class CounterValuesAdapter extends ArrayAdapter<Counter> {

    private final Context context;
    private final List<Counter> counterList;
    /**
     * Unit text appended after every shown value; the constructor replaces the empty default.
     */
    private String unit = "";

    public CounterValuesAdapter(Context context, List<Counter> counterList, String unit) {
        super(context, R.layout.row_counter_value_list, counterList);
        this.context = context;
        this.counterList = counterList;
        this.unit = unit;

        // The reversal changes the caller's list itself, which the superclass also uses, so both
        // see the reversed order; a list in order A, B, C is shown as C, B, A.
        Collections.reverse(counterList);
    }

    @Override
    public int getCount() {
        return counterList.size();
    }

    Counter getCounter(int position) {
        return counterList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_counter_value_list, parent, false);
            viewHolder.tvDate = view.findViewById(R.id.tvDate);
            viewHolder.tvValue1 = view.findViewById(R.id.tvValue1);
            viewHolder.tvValue2 = view.findViewById(R.id.tvValue2);
            viewHolder.tvValue3 = view.findViewById(R.id.tvValue3);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Counter counter = getCounter(position);
        viewHolder.tvDate.setText(counter.getDate());
        // The first value is always shown; with unit "kWh", a value of 120 is shown as "120 kWh".
        viewHolder.tvValue1.setText(counter.getValue1() + " " + unit);
        // A second or third value of 0 hides its text view, and a non-zero value shows it again,
        // since a recycled row may have hidden it.
        if (counter.getValue2() != 0) {
            viewHolder.tvValue2.setVisibility(View.VISIBLE);
            viewHolder.tvValue2.setText(counter.getValue2() + " " + unit);
        } else {
            viewHolder.tvValue2.setVisibility(View.GONE);
        }
        if (counter.getValue3() != 0) {
            viewHolder.tvValue3.setVisibility(View.VISIBLE);
            viewHolder.tvValue3.setText(counter.getValue3() + " " + unit);
        } else {
            viewHolder.tvValue3.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        private TextView tvDate;
        private TextView tvValue1;
        private TextView tvValue2;
        private TextView tvValue3;
    }
}
