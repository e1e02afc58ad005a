package com.quarinia.obscura.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Camera checks for the gallery's camera cell.
 */
public class CameraUtils {

    public static boolean hasCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
