// Stand-in for Yandex MapKit's ImageProvider: an icon taken from an app resource (the real library is not served by any registry).
package com.yandex.runtime.image;

import android.content.Context;

public class ImageProvider {

    private final Context context;
    private final int resourceId;

    private ImageProvider(Context context, int resourceId) {
        this.context = context;
        this.resourceId = resourceId;
    }

    public static ImageProvider fromResource(Context context, int resourceId) {
        return new ImageProvider(context, resourceId);
    }
}
