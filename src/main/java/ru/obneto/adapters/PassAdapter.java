/*
 * Binds Pass items to rows that show the pass date plus either a person's full name or a car model
 * and number. Views are looked up once per inflated row and cached in a ViewHolder kept in the
 * tag. Each getView call sets the number line's visibility again, so recycled rows don't keep the
 * state of a previous pass.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Pass;

public class PassAdapter extends ArrayAdapter<Pass> {

    private final Context context;
    private final List<Pass> passList;

    public PassAdapter(Context context, List<Pass> passList) {
        super(context, R.layout.row_pass_list, passList);
        this.context = context;
        this.passList = passList;
    }

    @Override
    public int getCount() {
        return passList.size();
    }

    Pass getPass(int position) {
        return passList.get(position);
    }

    static class ViewHolder {
        private TextView tvPassDate;
        private TextView tvCarModel;
        private TextView tvCarNumber;
        private ImageView ivRefresh;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_pass_list, parent, false);
            viewHolder.tvPassDate = rowView.findViewById(R.id.tvPassDate);
            viewHolder.tvCarModel = rowView.findViewById(R.id.tvCarModel);
            viewHolder.tvCarNumber = rowView.findViewById(R.id.tvCarNumber);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Pass pass = getPass(position);
        viewHolder.tvPassDate.setText(pass.getFormattedPassDate());

        // Car type 0, or none, puts the full name in the model field and hides the number line. Any
        // other type shows the car model and number.
        if (pass.getCarType() == null || pass.getCarType() == 0) {
            // The model field is reused here to show the name, so both branches must set it or a
            // recycled row would keep an old value.
            viewHolder.tvCarModel.setText(pass.getFullName());
            viewHolder.tvCarNumber.setVisibility(View.GONE);
        } else {
            // When a car type is set, the number line is shown only if the number text is
            // non-empty, and the number must not be null. The text is set even while the line is
            // hidden.
            if (pass.getCarNumber().isEmpty()) {
                viewHolder.tvCarNumber.setVisibility(View.GONE);
            } else {
                viewHolder.tvCarNumber.setVisibility(View.VISIBLE);
            }
            viewHolder.tvCarNumber.setText(pass.getCarNumber());
            viewHolder.tvCarModel.setText(pass.getCarModel());
        }
        return rowView;
    }

}
