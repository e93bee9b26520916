/*
 * Shows each Family entry as a row with a full name and a note. Rows are inflated once and then
 * recycled, with both text views cached in a ViewHolder held in the row's tag, and each bind reads
 * the entry at the row's position from the list given to the constructor.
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
import ru.obneto.models.Family;

public class FamilyAdapter extends ArrayAdapter<Family> {

    private final Context context;
    private final List<Family> familyList;

    public FamilyAdapter(Context context, List<Family> familyList) {
        super(context, R.layout.row_family_list, familyList);
        this.context = context;
        this.familyList = familyList;
    }

    @Override
    public int getCount() {
        return familyList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    Family getFamily(int position) {
        return familyList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder viewHolder;

        // Only a new row is inflated; passing false for attachToRoot leaves adding the row to the
        // list itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_family_list, parent, false);
            viewHolder.tvFullName = rowView.findViewById(R.id.tvFullName);
            viewHolder.tvNote = rowView.findViewById(R.id.tvNote);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final Family family = getFamily(position);
        // Both fields are set on every bind so text from a previous entry never stays on a
        // recycled row.
        viewHolder.tvFullName.setText(family.getFullName());
        viewHolder.tvNote.setText(family.getNote());

        return rowView;
    }

    static class ViewHolder {
        private TextView tvFullName;
        private TextView tvNote;
    }

}
