// Stand-in for Yandex MapKit's MapKit: the library's lifecycle, which here only records whether maps run (the real library is not served by any registry).
package com.yandex.mapkit;

public class MapKit {

    private boolean started;

    MapKit() {
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }
}
