/*
 * Supplies Region names to a view that uses both the normal and the drop-down row, such as a
 * spinner. Both paths go through one private method, so the collapsed and opened views look the
 * same. Items come from the superclass's own storage through getItem, not from a kept list.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Region;

public class RegionAdapter extends ArrayAdapter<Region> {

    LayoutInflater inflater;

    public RegionAdapter(AppCompatActivity context, List<Region> regions) {
        super(context, R.layout.row_address_list, regions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView , position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView , position);
    }

    private View rowview(View convertView , int position){
        Region rowItem = getItem(position);
        RegionAdapter.ViewHolder holder;
        View rowview = convertView;
        if (rowview == null) {
            holder = new RegionAdapter.ViewHolder();
            // The inflater is fetched from the adapter's context each time a new row is built and
            // stored in the field.
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = inflater.inflate(R.layout.row_address_list, null, false);
            holder.tvName = rowview.findViewById(R.id.tvName);
            rowview.setTag(holder);
        } else {
            holder = (RegionAdapter.ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(rowItem.getName());
        return rowview;
    }

    static class ViewHolder {
        TextView tvName;
    }

}
