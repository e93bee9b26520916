/*
 * Turns Event records into rows showing a name and a date. A row is inflated once and recycled
 * through a ViewHolder tag. The count and lookup read the list passed to the constructor, which
 * the base class also holds.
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
import ru.obneto.models.Event;

public class VillageEventsAdapter extends ArrayAdapter<Event> {
    private final Context context;
    private final List<Event> eventList;

    public VillageEventsAdapter(Context context, List<Event> eventList) {
        super(context, R.layout.row_village_event_list, eventList);
        this.context = context;
        this.eventList = eventList;
    }

    @Override
    public int getCount() {
        return eventList.size();
    }

    /**
     * Indexes the list directly, so a position outside its range throws IndexOutOfBoundsException.
     */
    Event getEvent(int pos) {
        return eventList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_village_event_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvDate = view.findViewById(R.id.tvDate);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Event event = getEvent(position);
        holder.tvName.setText(event.getName());
        // The date is shown exactly as getDate returns it, with no formatting applied here.
        holder.tvDate.setText(event.getDate());

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvDate;
    }
}
