package com.talbevel.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language the user chose (preference file "selectedLanguage") and applies it to a
 * context's resources. The position is the chosen row of the language list in the settings.
 */
public class LocaleHelper {
    private static final String PREFS = "selectedLanguage";
    private static final String SELECTED_LANGUAGE = "selected_language";
    private static final String SELECTED_POSITION = "selected_language_position";

    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, getPersistedData(context, defaultLanguage));
    }

    /** The stored language, or the device's when none was chosen. */
    public static String getLanguage(Context context) {
        return getPersistedData(context, Locale.getDefault().getLanguage());
    }

    public static int getPersistedDataPosition(Context context, int defaultPosition) {
        return prefs(context).getInt(SELECTED_POSITION, defaultPosition);
    }

    public static Context setLocale(Context context, String language, int position) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).putInt(SELECTED_POSITION, position).apply();
        return updateResources(context, language);
    }

    public static Context setLocale(Context context, String language) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        return updateResources(context, language);
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        String language = prefs(context).getString(SELECTED_LANGUAGE, "");
        return language == null || language.isEmpty() ? defaultLanguage : language;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
