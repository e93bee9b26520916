// Stand-in for Yandex MapKit's MapView: a plain View holding one Map and whether it runs; nothing is rendered (the real library is not served by any registry).
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yandex.mapkit.map.Map;

public class MapView extends View {

    private final Map map = new Map();
    private boolean started;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map getMap() {
        return map;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    /**
     * The stand-in's read-back: whether the view runs, between onStart and onStop.
     */
    public boolean isStarted() {
        return started;
    }
}
