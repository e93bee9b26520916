/*
 * Shows a list of cameras, one row per camera with its title. getView inflates a row and keeps the
 * title view in a ViewHolder stored as the row's tag, or reuses a recycled row and its holder,
 * then sets the title of the camera at that position.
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
import ru.obneto.models.Camera;

public class CameraAdapter extends ArrayAdapter<Camera> {

    private final Context context;
    /**
     * The same list given to the superclass; getCount and getCamera read it directly.
     */
    private final List<Camera> cameraList;

    public CameraAdapter(Context context, List<Camera> cameraList) {
        super(context, R.layout.row_camera_list, cameraList);
        this.context = context;
        this.cameraList = cameraList;
    }

    @Override
    public int getCount() {
        return cameraList.size();
    }

    Camera getCamera(int position) {
        return cameraList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view;
        // With no row to reuse, one is inflated and the title view is found once; otherwise the
        // recycled row's tag holds it.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_camera_list, parent, false);
            viewHolder.tvName = view.findViewById(R.id.tvName);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Camera camera = getCamera(position);
        viewHolder.tvName.setText(camera.getTitle());


        return view;
    }

    static class ViewHolder {
        private TextView tvName;
    }
}
