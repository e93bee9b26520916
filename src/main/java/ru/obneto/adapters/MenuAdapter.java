/*
 * Renders a mixed menu of section headers and entries from a list of IMenuItem, choosing the row
 * layout for each item by isSection. Section items are cast to MenuSectionItem and show a title;
 * the rest are cast to MenuItem and show a title, an icon decoded from a drawable resource id and
 * an arrow, with the subtitle and marker hidden. Each call inflates a fresh row and ignores
 * convertView, so no view is reused between positions, and decodeResource loads the icon bitmap
 * with a retrying sample size.
 */
package ru.obneto.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.obneto.R;
import ru.obneto.models.IMenuItem;
import ru.obneto.models.MenuItem;
import ru.obneto.models.MenuSectionItem;

public class MenuAdapter extends ArrayAdapter<IMenuItem> {

    private final Context context;
    private final List<IMenuItem> menuItemList;

    public MenuAdapter(Context context, List<IMenuItem> menuItems) {
        super(context, R.layout.menu_item, menuItems);
        this.context = context;
        this.menuItemList = menuItems;
    }

    @Override
    public int getCount() {
        return menuItemList.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    IMenuItem getMenuItem(int position) {
        return menuItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IMenuItem menuItem = getMenuItem(position);
        View rowView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cast below depends on isSection being true only for MenuSectionItem instances, and
        // the else branch on every other item being a MenuItem.
        if (menuItem.isSection()) {
            rowView = inflater.inflate(R.layout.menu_section, parent, false);
            TextView tvSectionTitle = rowView.findViewById(R.id.tvSectionTitle);
            MenuSectionItem item = (MenuSectionItem) menuItem;
            tvSectionTitle.setText(item.getTitle());
        } else {
            rowView = inflater.inflate(R.layout.menu_item, parent, false);
            TextView tvName = rowView.findViewById(R.id.tvName);
            TextView tvSubtitle = rowView.findViewById(R.id.tvSubtitle);
            TextView tvMarker = rowView.findViewById(R.id.tvMarker);

            MenuItem item = (MenuItem) menuItem;
            tvName.setText(item.getTitle());
            tvSubtitle.setText(item.getSubTitle());

            ImageView ivImage = rowView.findViewById(R.id.ivImage);
            ImageView ivArrow = rowView.findViewById(R.id.ivArrow);
            // These visibilities are fixed for every entry row: the subtitle and marker are hidden
            // and the arrow is shown.
            tvSubtitle.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            tvMarker.setVisibility(View.GONE);

            // The icon is decoded again on every call because rows are never reused.
            ivImage.setImageBitmap(decodeResource(context.getResources(), item.getImage()));

            // The params come from inflating against parent; the compound assignment scales the
            // height to three quarters and truncates to int, so 100 becomes 75 and 101 also
            // becomes 75.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) rowView.getLayoutParams();
            params.height *= 0.75;
            rowView.setLayoutParams(params);
        }

        return rowView;
    }

    // Decodes the resource, increasing the sample size on each OutOfMemoryError
    private static Bitmap decodeResource(Resources resources, int resId) {
        // Sample size goes 1, 2, 3 and so on up to 32, moving on only after an OutOfMemoryError,
        // so there are at most 32 attempts; if all fail, null is returned.
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize <= 32) {
            try {
                bitmap = BitmapFactory.decodeResource(resources, resId, options);
                break;
            } catch (OutOfMemoryError outOfMemoryError) {
                options.inSampleSize++;
            }
        }
        return bitmap;
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvSubtitle;
        private ImageView ivImage;
        private TextView tvMarker;
        private ImageView ivArrow;
    }

}
