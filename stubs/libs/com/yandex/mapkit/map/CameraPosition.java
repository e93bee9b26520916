// Stand-in for Yandex MapKit's CameraPosition: where the camera looks and how close (the real library is not served by any registry).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class CameraPosition {

    private final Point target;
    private final float zoom;

    public CameraPosition(Point target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public Point getTarget() {
        return target;
    }
}
