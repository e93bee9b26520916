// Stand-in for Yandex MapKit's BoundingBox: the area between two corners (the real library is not served by any registry).
package com.yandex.mapkit.geometry;

public class BoundingBox {

    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }

    public Point getSouthWest() {
        return southWest;
    }

    public Point getNorthEast() {
        return northEast;
    }
}
