/*
 * Writes single boolean or string values into one private preferences file, which is opened by
 * name on each call.
 */
package com.quarinia.obscura.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values the editors keep between screens, in one preferences file.
 */
public class SharedPreferncesUtils {

    private static final String PREF_NAME = "quarinia_obscura_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void insertItemIntoPref(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so the call does not
        // block.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void insertItemIntoPref(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
