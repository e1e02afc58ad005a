/*
 * Answers whether a photo can be taken and stored. It checks that storage is mounted writable,
 * that camera permission is granted, and that every storage permission the splash screen requests
 * is granted.
 */
package com.quarinia.obscura.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.quarinia.obscura.view.activity.startup.ObscuraSplashActivity;

/**
 * Storage and permission checks for taking a photo from the gallery.
 */
public class PermissionUtils {

    public static boolean isExternalStorageWritable() {
        // A read-only mount reports MEDIA_MOUNTED_READ_ONLY, so it gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isStoragePermissionGranted(Context context) {
        // Stops at the first permission that is not granted. An empty list gives true.
        for (String permission : ObscuraSplashActivity.PERMISSIONS_STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
