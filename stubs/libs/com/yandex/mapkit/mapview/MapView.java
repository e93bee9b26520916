// Stand-in for Yandex MapKit's MapView: a plain View holding one Map; nothing is rendered (the real library is not served by any registry).
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mapkit.map.Map;

public class MapView extends View {

    private final Map map = new Map();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
