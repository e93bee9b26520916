/*
 * Turns VillageMember records into rows showing a member's name and position. A row is inflated
 * once and recycled through a ViewHolder tag. The count and lookup use the list passed to the
 * constructor, which is also the base class's list.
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
import ru.obneto.models.VillageMember;

public class VillageMembersAdapter extends ArrayAdapter<VillageMember> {

    private final Context context;
    private final List<VillageMember> memberList;

    public VillageMembersAdapter(Context context, List<VillageMember> memberList) {
        super(context, R.layout.row_village_member_list, memberList);
        this.context = context;
        this.memberList = memberList;
    }

    @Override
    public int getCount() {
        return memberList.size();
    }

    /**
     * Indexes the list directly, so a position outside its range throws IndexOutOfBoundsException.
     */
    VillageMember getVillageMember(int pos) {
        return memberList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_village_member_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvPosition = view.findViewById(R.id.tvPosition);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        VillageMember villageMember = getVillageMember(position);
        // Both fields are set on every call, so a recycled row shows no values left from another
        // member.
        holder.tvName.setText(villageMember.getName());
        holder.tvPosition.setText(villageMember.getPosition());

        return view;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvPosition;
    }
}
