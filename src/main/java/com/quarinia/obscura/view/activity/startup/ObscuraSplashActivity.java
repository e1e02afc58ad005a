package com.quarinia.obscura.view.activity.startup;

import android.Manifest;

/**
 * The image library's start-up screen; holds the storage permissions the library asks for.
 */
public class ObscuraSplashActivity {

    public static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
