/*
 * Shows a list of meters, each row with a type label and icon, the name and number, and an
 * optional installation place. Row views are filled into the holder by ButterKnife when a row is
 * inflated, and the holder is kept as the row's tag so a recycled row reuses it. getView then sets
 * every field from the counter at that position.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Counter;

public class CountersAdapter extends ArrayAdapter<Counter> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getCounter read it directly.
     */
    private final List<Counter> counterList;

    public CountersAdapter(Context context, List<Counter> counterList) {
        super(context, R.layout.row_counter_list, counterList);
        this.context = context;
        this.counterList = counterList;
    }

    @Override
    public int getCount() {
        return counterList.size();
    }

    Counter getCounter(int position) {
        return counterList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_counter_list, parent, false);
            // Fills the holder's annotated fields from the new row, once per inflated row;
            // recycled rows reuse the holder from the tag.
            ButterKnife.bind(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Counter counter = getCounter(position);
        // Name and number are joined by one space, so a name "Meter" and number "123" show as
        // "Meter 123".
        viewHolder.tvNumber.setText(counter.getName() + " " + counter.getNumber());
        // A null or empty place hides the line, and a present one shows it again, since a recycled
        // row may have hidden it.
        if (counter.getPlace() != null && !counter.getPlace().isEmpty()) {
            viewHolder.tvPlace.setVisibility(View.VISIBLE);
            viewHolder.tvPlace.setText("Место установки: " + counter.getPlace());
        } else {
            viewHolder.tvPlace.setVisibility(View.GONE);
        }

        // Only types 0 to 5 set the label and icon, each type choosing its own text and drawable.
        if (counter.getType() == 0) {
            viewHolder.tvName.setText("Электроэнергия");
            viewHolder.ivType.setImageResource(R.drawable.counter0);
        }
        if (counter.getType() == 1) {
            viewHolder.tvName.setText("Горячее водоснабжение");
            viewHolder.ivType.setImageResource(R.drawable.counter1);
        }
        if (counter.getType() == 2) {
            viewHolder.tvName.setText("Холодное водоснабжение");
            viewHolder.ivType.setImageResource(R.drawable.counter2);
        }
        if (counter.getType() == 3) {
            viewHolder.tvName.setText("Газ");
            viewHolder.ivType.setImageResource(R.drawable.counter3);
        }
        if (counter.getType() == 4) {
            viewHolder.tvName.setText("Водоотведение");
            viewHolder.ivType.setImageResource(R.drawable.counter4);
        }
        if (counter.getType() == 5) {
            viewHolder.tvName.setText("Тепло");
            viewHolder.ivType.setImageResource(R.drawable.counter5);
        }
        return view;
    }

    /**
     * Fields are not private because the binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.tvPlace)
        TextView tvPlace;
        @BindView(R.id.ivType)
        ImageView ivType;
    }
}
