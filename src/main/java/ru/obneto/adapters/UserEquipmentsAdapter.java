/*
 * Turns UserEquipment records into rows holding a name and a six-segment bar that shows how far
 * away the item's next date is. getView inflates or recycles a row through a ViewHolder, then
 * resets every segment to the empty color. When a next date exists, it counts whole days from now
 * to that date with Joda-Time and fills the segments. Under 30 days, one segment turns red;
 * otherwise one gray segment is filled per 30 days reached, plus one, up to all six. The static
 * roundToArray snaps a value to the nearest element of a sorted array.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;

import ru.obneto.R;
import ru.obneto.models.UserEquipment;

public class UserEquipmentsAdapter extends ArrayAdapter<UserEquipment> {
    private final Context context;
    private final List<UserEquipment> equipmentList;

    public UserEquipmentsAdapter(Context context, List<UserEquipment> equipmentList) {
        super(context, R.layout.row_user_equipment_list, equipmentList);
        this.context = context;
        this.equipmentList = equipmentList;
    }

    @Override
    public int getCount() {
        return equipmentList.size();
    }

    UserEquipment getEquipment(int pos) {
        return equipmentList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_user_equipment_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.llProgress = view.findViewById(R.id.llProgress);
            holder.llProgress1 = view.findViewById(R.id.llProgress1);
            holder.llProgress2 = view.findViewById(R.id.llProgress2);
            holder.llProgress3 = view.findViewById(R.id.llProgress3);
            holder.llProgress4 = view.findViewById(R.id.llProgress4);
            holder.llProgress5 = view.findViewById(R.id.llProgress5);
            holder.llProgress6 = view.findViewById(R.id.llProgress6);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        UserEquipment userEquipment = getEquipment(position);
        // A recycled row starts from the layout's empty segments.
        for (int i = 0; i < holder.llProgress.getChildCount(); i++) {
            // The reset walks children by index, so it covers whatever llProgress contains, while
            // the fills below address segments by their ids.
            holder.llProgress.getChildAt(i).setBackgroundResource(R.color.progress_empty);
        }
        // A null date string or the all-zero "0000-00-00 00:00:00" means no next date; such rows
        // keep the empty segments.
        if (userEquipment.getNextStringDate() != null &&
                !userEquipment.getNextStringDate().equals("0000-00-00 00:00:00")) {

            // Colors are resolved only for rows that have a next date.
            int color_red = context.getResources().getColor(R.color.red);
            int color_gray = context.getResources().getColor(R.color.gray);

            // daysBetween counts whole days from now to the next date, so a past date gives a
            // negative count and falls into the red case. Example: a date 75 days ahead gives 75,
            // which fills segments 1 to 3 gray.
            Days days = Days.daysBetween(new DateTime(), new DateTime(userEquipment.getNextDate()));
            int daysDiff = days.getDays();

            // The ranges do not overlap, so exactly one branch runs. Below 30 is red; from 30 up,
            // the gray segments number floor(days / 30) + 1, so 30 gives 2 and 149 gives 5, and at
            // 150 or more all six are gray.
            if (daysDiff < 30) {
                holder.llProgress1.setBackgroundColor(color_red);
            }
            if (daysDiff >= 30 && daysDiff < 60) {
                holder.llProgress1.setBackgroundColor(color_gray);
                holder.llProgress2.setBackgroundColor(color_gray);
            }
            if (daysDiff >= 60 && daysDiff < 90) {
                holder.llProgress1.setBackgroundColor(color_gray);
                holder.llProgress2.setBackgroundColor(color_gray);
                holder.llProgress3.setBackgroundColor(color_gray);
            }
            if (daysDiff >= 90 && daysDiff < 120) {
                holder.llProgress1.setBackgroundColor(color_gray);
                holder.llProgress2.setBackgroundColor(color_gray);
                holder.llProgress3.setBackgroundColor(color_gray);
                holder.llProgress4.setBackgroundColor(color_gray);
            }
            if (daysDiff >= 120 && daysDiff < 150) {
                holder.llProgress1.setBackgroundColor(color_gray);
                holder.llProgress2.setBackgroundColor(color_gray);
                holder.llProgress3.setBackgroundColor(color_gray);
                holder.llProgress4.setBackgroundColor(color_gray);
                holder.llProgress5.setBackgroundColor(color_gray);
            }
            if (daysDiff >= 150) {
                holder.llProgress1.setBackgroundColor(color_gray);
                holder.llProgress2.setBackgroundColor(color_gray);
                holder.llProgress3.setBackgroundColor(color_gray);
                holder.llProgress4.setBackgroundColor(color_gray);
                holder.llProgress5.setBackgroundColor(color_gray);
                holder.llProgress6.setBackgroundColor(color_gray);
            }
        }

        holder.tvName.setText(userEquipment.getName());

        return view;
    }

    /**
     * Returns the element of array closest to value. The array must be non-empty and sorted
     * ascending, and an empty array throws ArrayIndexOutOfBoundsException at the first check. A
     * value at or beyond either end returns that end element. Otherwise a binary search narrows
     * low and high until they are neighbours, and a tie goes to the higher one. Example: for {0,
     * 30, 60} and 45, mid 1 gives 30 < 45, so low becomes 1. Then 60 - 45 = 15 <= 45 - 30 = 15,
     * and the result is 60.
     */
    static double roundToArray(final double value, final double[] array) {
        if (array[0] >= value) {
            return array[0];
        }
        if (array[array.length - 1] <= value) {
            return array[array.length - 1];
        }

        int low = 0;
        int high = array.length - 1;

        // The end checks above ensure array[low] < value < array[high] when the loop starts. Each
        // step keeps that true while halving the gap.
        while (high - low > 1) {
            int mid = (low + high) / 2;

            if (array[mid] == value) {
                return array[mid];
            }

            if (array[mid] < value) {
                low = mid;
            } else {
                high = mid;
            }
        }
        // After this 'loop' high and low are consecutive.

        // Return closer.
        if (array[high] - value <= value - array[low]) {
            return array[high];
        } else {
            return array[low];
        }
    }

    /**
     * llProgress is the container that is reset child by child; llProgress1 to llProgress6 are the
     * six segments that getView colors by id.
     */
    static class ViewHolder {
        private TextView tvName;
        private LinearLayout llProgress;
        private LinearLayout llProgress1;
        private LinearLayout llProgress2;
        private LinearLayout llProgress3;
        private LinearLayout llProgress4;
        private LinearLayout llProgress5;
        private LinearLayout llProgress6;
    }
}
