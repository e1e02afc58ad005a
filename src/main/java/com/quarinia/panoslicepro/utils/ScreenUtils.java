/*
 * Gets the screen width from the given context, and converts dp to whole pixels with the system
 * density.
 */
package com.quarinia.panoslicepro.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
