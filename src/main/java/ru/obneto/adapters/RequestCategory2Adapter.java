/*
 * Adapts second-level request categories for a spinner-style view, with the same single-binder
 * design as the first-level adapter. The closed row and the drop-down rows both come from one
 * private method using the row_category_list layout. Item data is taken from the superclass
 * through getItem, not from a kept list.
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
import ru.obneto.models.RequestCategory2;

public class RequestCategory2Adapter extends ArrayAdapter<RequestCategory2> {

    LayoutInflater inflater;

    public RequestCategory2Adapter(AppCompatActivity context, List<RequestCategory2> categories) {
        super(context, R.layout.row_category_list, categories);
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
        // Fetched before the row is set up; position must be within the list given to the
        // constructor.
        RequestCategory2 rowItem = getItem(position);
        RequestCategory2Adapter.ViewHolder holder;
        View rowview = convertView;
        if (rowview == null) {
            holder = new RequestCategory2Adapter.ViewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowview = inflater.inflate(R.layout.row_category_list, null, false);
            holder.tvName = rowview.findViewById(R.id.tvName);
            rowview.setTag(holder);
        } else {
            // A recycled view holds the ViewHolder that was tagged on it when it was first
            // inflated here.
            holder = (RequestCategory2Adapter.ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(rowItem.getName());
        return rowview;
    }

    static class ViewHolder {
        TextView tvName;
    }

}
