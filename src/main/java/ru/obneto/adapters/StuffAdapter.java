/*
 * Turns a list of Stuff records into staff rows that show a name, position, email, phone, work
 * time and an avatar. The constructor builds one Picasso transformation, and every avatar load
 * reuses it. getView inflates or recycles a row through a ViewHolder and hides the optional fields
 * that are empty. It then loads either a server image built from the record's image id or a
 * bundled default avatar. The row count and item lookup read the list passed to the constructor,
 * which is the same list the base class was given.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.Stuff;

/**
 * Адаптер для сотрудников (Stuff)
 */
public class StuffAdapter extends ArrayAdapter<Stuff> {
    /**
     * Shared by all avatar loads. It gives a 1 dp white border, and its 125 dp corner radius with
     * oval off rounds the corners instead of cropping the image to an ellipse.
     */
    Transformation transformation;

    private final Context context;
    private final List<Stuff> stuffList;

    public StuffAdapter(Context context, List<Stuff> stuffList) {
        super(context, R.layout.row_stuff_list, stuffList);
        transformation = new RoundedTransformationBuilder()
                .borderColor(Color.WHITE)
                .borderWidthDp(1)
                .cornerRadiusDp(125)
                .oval(false)
                .build();

        this.context = context;
        this.stuffList = stuffList;
    }

    @Override
    public int getCount() {
        return stuffList.size();
    }

    /**
     * Indexes the constructor's list directly, so a position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    Stuff getStuff(int pos) {
        return stuffList.get(pos);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_stuff_list, parent, false);
            holder.tvName = view.findViewById(R.id.tvName);
            holder.tvPosition = view.findViewById(R.id.tvPosition);
            holder.tvEmail = view.findViewById(R.id.tvEmail);
            holder.tvPhone = view.findViewById(R.id.tvPhone);
            holder.tvWorkTime = view.findViewById(R.id.tvWorkTime);
            holder.imageAvatar = view.findViewById(R.id.imageAvatar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Stuff stuff = getStuff(position);

        // Name, email and work time are set GONE when they are null or empty, and VISIBLE
        // otherwise. The explicit VISIBLE is needed because a recycled row may still carry the
        // hidden state of an earlier item.
        if (stuff.getName() != null && stuff.getName().length() != 0) {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(stuff.getName());
        } else {
            holder.tvName.setVisibility(View.GONE);
        }

        // Position and phone are set on every call with no emptiness check, and their visibility
        // is never changed here.
        holder.tvPosition.setText(stuff.getPosition());

        if (stuff.getEmail() != null && stuff.getEmail().length() != 0) {
            holder.tvEmail.setVisibility(View.VISIBLE);
            holder.tvEmail.setText(stuff.getEmail());
        } else {
            holder.tvEmail.setVisibility(View.GONE);
        }

        holder.tvPhone.setText(stuff.getPhone());

        if (stuff.getWorkTime() != null && stuff.getWorkTime().length() != 0) {
            holder.tvWorkTime.setVisibility(View.VISIBLE);
            // The work time is shown after a fixed label prefix, which is added only when a work
            // time is present.
            holder.tvWorkTime.setText("Время работы: " + stuff.getWorkTime());
        } else {
            holder.tvWorkTime.setVisibility(View.GONE);
        }

        // With an image id, the id is formatted into a fixed .jpg URL; without one, the bundled
        // default drawable is loaded instead. Both branches fit the image to the ImageView and
        // apply the shared transformation. Loading into the recycled ImageView replaces any
        // pending Picasso request for that view.
        if (stuff.getImageId() != null) {
            String url = String.format("https://api.village-app.example/images/%s.jpg",
                    stuff.getImageId());

            Picasso.get()
                    .load(url)
                    .fit()
                    .transform(transformation)
                    .into(holder.imageAvatar);
        } else {
            Picasso.get()
                    .load(R.drawable.default_avatar)
                    .fit()
                    .transform(transformation)
                    .into(holder.imageAvatar);
        }

        return view;
    }

    /**
     * The child views of one row, kept in the row's tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView tvName;
        private TextView tvPosition;
        private TextView tvEmail;
        private TextView tvPhone;
        private TextView tvWorkTime;
        private ImageView imageAvatar;
    }
}
