/*
 * Shows a list of cars, one row per car with its model and number. getView inflates a row and
 * caches both text views in a ViewHolder stored as the row's tag, or reuses a recycled row and its
 * holder, then sets the texts for the car at that position.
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
import ru.obneto.models.Car;

public class CarsAdapter extends ArrayAdapter<Car> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getCar read it directly, so its size
     * sets the row count.
     */
    private final List<Car> carList;

    public CarsAdapter(Context context, List<Car> carList) {
        super(context, R.layout.row_car_list, carList);
        this.context = context;
        this.carList = carList;
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    Car getCar(int position) {
        return carList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // A null convertView means no row can be reused, so one is inflated and both text views
        // are found once.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_car_list, parent, false);
            viewHolder.tvModel = view.findViewById(R.id.tvModel);
            viewHolder.tvNumber = view.findViewById(R.id.tvNumber);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Car car = getCar(position);
        viewHolder.tvModel.setText(car.getModel());
        viewHolder.tvNumber.setText(car.getNumber());


        return view;
    }

    static class ViewHolder {
        private TextView tvModel;
        private TextView tvNumber;
    }
}
