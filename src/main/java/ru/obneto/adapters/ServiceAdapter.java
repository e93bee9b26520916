/*
 * Lists Service items by name in rows of row_service_list. A row is inflated only when no recycled
 * view is offered, and its text view is cached in a ViewHolder kept as the row's tag. Each bind
 * sets the name from the item at that position.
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
import ru.obneto.models.Service;

public class ServiceAdapter extends ArrayAdapter<Service> {

    private final Context context;
    private final List<Service> serviceList;

    public ServiceAdapter(Context context, List<Service> serviceList) {
        super(context, R.layout.row_service_list, serviceList);
        this.context = context;
        this.serviceList = serviceList;
    }

    @Override
    public int getCount() {
        // Uses the stored list, which is the same one passed to the superclass, so the counts
        // agree.
        return serviceList.size();
    }

    Service getService(int position) {
        return serviceList.get(position);
    }

    static class ViewHolder {
        private TextView tvName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with false lets the layout's root take its sizing from the parent
            // without adding the row to it, since the list adds the row itself.
            rowView = inflater.inflate(R.layout.row_service_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Service service = getService(position);
        viewHolder.tvName.setText(service.getName());

        return rowView;
    }

}
