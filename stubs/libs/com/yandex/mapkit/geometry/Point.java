// Stand-in for Yandex MapKit's Point: a latitude and longitude (the real library is not served by any registry).
package com.yandex.mapkit.geometry;

public class Point {

    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
