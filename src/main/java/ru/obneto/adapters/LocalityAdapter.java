/*
 * Provides rows for Locality items both in the closed view and in a drop-down list, using the same
 * single-name row layout for each. getView and getDropDownView both delegate to rowview, which
 * takes the item from ArrayAdapter's getItem and recycles rows through a ViewHolder in the tag.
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
import ru.obneto.models.Locality;

public class LocalityAdapter extends ArrayAdapter<Locality> {

    /**
     * Looked up again from the context whenever a new row is inflated and kept between calls.
     */
    LayoutInflater inflater;

    public LocalityAdapter(AppCompatActivity context, List<Locality> dropitems) {

        super(context, R.layout.row_address_list, dropitems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return rowview(convertView, position);
    }

    private View rowview(View convertView, int position) {

        // getItem reads from the list given to the superclass constructor.
        Locality rowItem = getItem(position);

        ViewHolder holder;

        View rowview = convertView;

        if (rowview == null) {

            holder = new ViewHolder();

            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated with no parent, so the row is not attached and its root's layout parameters
            // are not taken from any container.
            rowview = inflater.inflate(R.layout.row_address_list, null, false);

            holder.tvName = rowview.findViewById(R.id.tvName);

            rowview.setTag(holder);
        } else {
            holder = (ViewHolder) rowview.getTag();
        }

        // The name is set on every call so a recycled row never keeps the previous item's text.
        holder.tvName.setText(rowItem.getName());

        return rowview;
    }

    static class ViewHolder {

        TextView tvName;
    }

}
