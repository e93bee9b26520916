/*
 * Turns MenuItem records into single-line rows that show each item's title. A row is inflated
 * once, and its TextView is kept in a ViewHolder tag for recycling. The count and lookup read the
 * list given to the constructor, the same list the base class holds.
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
import ru.obneto.models.MenuItem;

/**
 * Адаптер для информации о СНТ
 */
public class VillageInfoAdapter extends ArrayAdapter<MenuItem> {

	private final Context context;
	private final List<MenuItem> menuItemList;

	public VillageInfoAdapter(Context context, List<MenuItem> menuItemList) {
		super(context, R.layout.row_village_info_list, menuItemList);
		this.context = context;
		this.menuItemList = menuItemList;
	}

	@Override
	public int getCount() {
		return menuItemList.size();
	}

	/**
	 * Indexes the list directly, so a position outside its range throws IndexOutOfBoundsException.
	 */
	MenuItem getMenuItem(int pos) {
		return menuItemList.get(pos);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row_village_info_list, parent, false);
			holder.tvName = view.findViewById(R.id.tvName);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		MenuItem menuItem = getMenuItem(position);
		holder.tvName.setText(menuItem.getTitle());

		return view;
	}

	static class ViewHolder {
		private TextView tvName;
	}

}
