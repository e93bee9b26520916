// Stand-in for MPAndroidChart's Utils: the platform version the chart runs on (the real library is not served by any registry).
package com.github.mikephil.charting.utils;

import android.os.Build;

public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
