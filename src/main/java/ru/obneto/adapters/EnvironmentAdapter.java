/*
 * Lists contacts by title and, when both a device location and the contact's coordinates are
 * known, shows the straight-line distance to the contact in whole kilometres. The device location
 * is read once, in the constructor, from the network provider's last known fix, so distances do
 * not change while the adapter exists. getView recycles rows through a ViewHolder kept in the row
 * tag and shows or hides the distance view and its divider for each row.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Contact;

public class EnvironmentAdapter extends ArrayAdapter<Contact> {

    private final Context context;
    private final List<Contact> contactList;
    /**
     * Null when no fix was available or the lookup threw; in that case every row hides its
     * distance.
     */
    private Location lastKnownLocation;

    public EnvironmentAdapter(Context context, List<Contact> contacts) {
        super(context, R.layout.row_environment_list, contacts);
        this.context = context;
        this.contactList = contacts;
        // Any exception, such as a missing location permission, is swallowed so construction still
        // succeeds and the list simply shows no distances.
        try {
            LocationManager locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {

        }
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    Contact getContact(int position) {
        return contactList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_environment_list, parent, false);
            viewHolder.tvName = rowView.findViewById(R.id.tvName);
            viewHolder.tvLength = rowView.findViewById(R.id.tvLength);
            viewHolder.vDivider = rowView.findViewById(R.id.vDivider);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final Contact contact = getContact(position);

        viewHolder.tvName.setText(contact.getTitle());

        // A latitude of exactly 0 is treated as the contact having no coordinates.
        if (lastKnownLocation != null && contact.getLat() != 0) {
            Location locationB = new Location("point A");
            locationB.setLatitude(contact.getLat());
            locationB.setLongitude(contact.getLon());
            // distanceTo returns metres and dividing by 1000 gives kilometres; %.0f then rounds,
            // so 12,345 m is shown as 12.
            float distance = lastKnownLocation.distanceTo(locationB);
            distance /= 1000;

            // Visibility is set in both branches because a recycled row may still be shown or
            // hidden from the contact it held before.
            viewHolder.tvLength.setVisibility(View.VISIBLE);
            viewHolder.vDivider.setVisibility(View.VISIBLE);

            String text = String.format("<font color=#000000>%.0f</font> <font color=#BDC1C9> км</font>", distance);
            viewHolder.tvLength.setText(Html.fromHtml(text));

        } else {
            viewHolder.tvLength.setVisibility(View.GONE);
            viewHolder.vDivider.setVisibility(View.GONE);
        }

        return rowView;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvLength;
        private View vDivider;
    }

}
