/*
 * Shows ServiceProvider entries by name, with one text view per row of row_service_provider_list.
 * A new row is inflated only when no recycled one is offered, and its view is cached in a
 * ViewHolder set as the tag. Recycled rows read the holder back and get the name of the provider
 * at the requested position.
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
import ru.obneto.models.ServiceProvider;

public class ServiceProviderAdapter extends ArrayAdapter<ServiceProvider> {

    private final Context context;
    private final List<ServiceProvider> providerList;

    public ServiceProviderAdapter(Context context, List<ServiceProvider> providerList) {
        super(context, R.layout.row_service_provider_list, providerList);
        this.context = context;
        this.providerList = providerList;
    }

    @Override
    public int getCount() {
        return providerList.size();
    }

    /**
     * Plain index lookup on the stored list; an index outside its range throws
     * IndexOutOfBoundsException.
     */
    ServiceProvider getServiceProvider(int position) {
        return providerList.get(position);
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
            rowView = inflater.inflate(R.layout.row_service_provider_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            rowView.setTag(viewHolder);
        } else {
            // Reading the holder from the tag avoids searching the view tree again for each
            // recycled row.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ServiceProvider provider = getServiceProvider(position);
        viewHolder.tvName.setText(provider.getName());

        return rowView;
    }

}
