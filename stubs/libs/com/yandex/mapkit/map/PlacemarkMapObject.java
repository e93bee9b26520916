// Stand-in for Yandex MapKit's PlacemarkMapObject: a pin at a point with its icon (the real library is not served by any registry).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject {

    private final Point geometry;
    private ImageProvider icon;

    PlacemarkMapObject(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
    }
}
