/*
 * Shows each Equipment item as a single row holding its name. getView reuses a recycled row when
 * given one and keeps the name view in a ViewHolder stored in the row's tag, so findViewById runs
 * only when a row is first inflated, and each bind reads the item at that position from the
 * constructor's list.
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
import ru.obneto.models.Equipment;

public class EquipmentsAdapter extends ArrayAdapter<Equipment> {

    private final Context context;
    private final List<Equipment> equipmentList;

    public EquipmentsAdapter(Context context, List<Equipment> equipments) {
        super(context, R.layout.row_equipment_list, equipments);
        this.context = context;
        this.equipmentList = equipments;
    }

    @Override
    public int getCount() {
        return equipmentList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    Equipment getEquipment(int position) {
        return equipmentList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_equipment_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            // The cast relies on every recycled row having been built by this adapter with a
            // ViewHolder tag.
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final Equipment equipment = getEquipment(position);
        viewHolder.tvName.setText(equipment.getName());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
    }

}
