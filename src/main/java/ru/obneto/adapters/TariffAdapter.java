/*
 * Turns Tariff records into rows showing a name and a price. A row is inflated once and then
 * recycled through a ViewHolder tag. The count and lookup use the list passed to the constructor,
 * which the base class also holds.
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
import ru.obneto.models.Tariff;

public class TariffAdapter extends ArrayAdapter<Tariff> {
    private final Context context;
    private final List<Tariff> tariffList;

    public TariffAdapter(Context context, List<Tariff> tariffList) {
        super(context, R.layout.row_tariff_list, tariffList);
        this.context = context;
        this.tariffList = tariffList;
    }

    @Override
    public int getCount() {
        return tariffList.size();
    }

    /**
     * Indexes the list directly, so a position outside its range throws IndexOutOfBoundsException.
     */
    Tariff getTariff(int pos) {
        return tariffList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_tariff_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvPrice = view.findViewById(R.id.tvPrice);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Tariff tariff = getTariff(position);
        // Both fields are set on every call, so a recycled row never shows values left over from
        // another tariff.
        holder.tvName.setText(tariff.getName());
        holder.tvPrice.setText(tariff.getPrice());

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvPrice;
    }
}
