/*
 * Supplies Street items to a list or spinner as rows that show only the street's name. The closed
 * view and the drop-down entries are both built by the same private row builder, so they look
 * alike. The items themselves are held and indexed by the ArrayAdapter base class, using the list
 * given to the constructor.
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
import ru.obneto.models.Street;

public class StreetAdapter extends ArrayAdapter<Street> {
    /**
     * Fetched from the context each time a new row has to be inflated, then used for that
     * inflation.
     */
    LayoutInflater inflater;

    public StreetAdapter(AppCompatActivity context, List<Street> streetList) {
        super(context, R.layout.row_address_list, streetList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return rowview(view, position);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return rowview(view, position);
    }

    /**
     * Builds a new row or reuses a recycled one. A new view gets its TextView cached in a
     * ViewHolder that is stored as the view's tag, so a recycled view needs only a tag lookup
     * before the name is set.
     */
    private View rowview(View view, int position) {
        Street item = getItem(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_address_list, null, false);
            holder.tvName = view.findViewById(R.id.tvName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvName.setText(item.getName());

        return view;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
