package com.quarinia.obscura.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion at the device's density.
 */
public class ScreenUtils {

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
