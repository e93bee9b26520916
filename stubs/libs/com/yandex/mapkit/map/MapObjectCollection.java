// Stand-in for Yandex MapKit's MapObjectCollection: the placemarks and nested collections on a map (the real library is not served by any registry).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection {

    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private final List<MapObjectCollection> collections = new ArrayList<>();

    MapObjectCollection() {
    }

    public MapObjectCollection addCollection() {
        MapObjectCollection collection = new MapObjectCollection();
        collections.add(collection);
        return collection;
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(point);
        placemarks.add(placemark);
        return placemark;
    }

    /**
     * Removes every placemark and nested collection; a removed collection is no longer shown.
     */
    public void clear() {
        placemarks.clear();
        collections.clear();
    }

    /**
     * The stand-in's read-back: the placemarks shown through this collection, its own first, then
     * those of its nested collections.
     */
    public List<PlacemarkMapObject> getPlacemarks() {
        List<PlacemarkMapObject> shown = new ArrayList<>(placemarks);
        for (MapObjectCollection collection : collections) {
            shown.addAll(collection.getPlacemarks());
        }
        return shown;
    }
}
