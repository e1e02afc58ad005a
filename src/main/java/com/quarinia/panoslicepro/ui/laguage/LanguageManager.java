package com.quarinia.panoslicepro.ui.laguage;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The in-app language: kept in the app's preferences (the device language until one is chosen)
 * and applied to a context's resources.
 */
public class LanguageManager {

    private static final String PREFS = "language_prefs";
    private static final String KEY_LANGUAGE = "language";

    public static String getLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Returns a context whose resources resolve in the given language.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
