// Stand-in for Yandex MapKit's MapKitFactory: takes the key and hands out the one MapKit (the real library is not served by any registry).
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {

    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new MapKit();
        }
    }

    /**
     * Null until initialize has run.
     */
    public static MapKit getInstance() {
        return instance;
    }
}
