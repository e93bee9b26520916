// Stand-in for Yandex MapKit's Map: keeps the map objects and the camera it is moved to (the real library is not served by any registry).
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;

public class Map {

    public interface CameraCallback {

        void onMoveFinished(boolean completed);
    }

    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0);

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The camera on the centre of the box, at the zoom where the box's larger side spans one
     * 256-pixel world tile.
     */
    public CameraPosition cameraPosition(BoundingBox box) {
        Point southWest = box.getSouthWest();
        Point northEast = box.getNorthEast();
        Point center = new Point((southWest.getLatitude() + northEast.getLatitude()) / 2,
                (southWest.getLongitude() + northEast.getLongitude()) / 2);
        double span = Math.max(Math.abs(northEast.getLatitude() - southWest.getLatitude()),
                Math.abs(northEast.getLongitude() - southWest.getLongitude()));
        float zoom = span > 0 ? (float) (Math.log(360 / span) / Math.log(2)) : 0;
        return new CameraPosition(center, zoom);
    }

    /**
     * Moves at once; the animation is not played.
     */
    public void move(CameraPosition cameraPosition, Animation animation, CameraCallback callback) {
        this.cameraPosition = cameraPosition;
        if (callback != null) {
            callback.onMoveFinished(true);
        }
    }
}
