package com.velnodex.myclock.Utils;

import android.content.Context;
import android.content.res.Configuration;

import com.velnodex.myclock.Database.SharedPrefManager;

import java.util.Locale;

/**
 * The app's language ("fa" or "en") is kept under SharedPrefManager.LANGUAGE, where
 * BaseActivity.getLocale reads it; "fa" when none is stored.
 */
public class LocaleHelper {
    private static final String DEFAULT_LANGUAGE = "fa";

    public static Context onAttach(Context context) {
        return onAttach(context, DEFAULT_LANGUAGE);
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        return updateResources(context, getLanguage(context, defaultLanguage));
    }

    public static String getLanguage(Context context) {
        return getLanguage(context, DEFAULT_LANGUAGE);
    }

    private static String getLanguage(Context context, String defaultLanguage) {
        return new SharedPrefManager(context).getString(SharedPrefManager.LANGUAGE, defaultLanguage);
    }

    /**
     * Stores the language and applies it to context's resources; screens created afterwards
     * start in it.
     */
    public static Context setLocale(Context context, String language) {
        new SharedPrefManager(context).putString(SharedPrefManager.LANGUAGE, language);
        return updateResources(context, language);
    }

    public static boolean isPersian(Context context) {
        return getLanguage(context).equals("fa");
    }

    public static boolean isEnglish(Context context) {
        return getLanguage(context).equals("en");
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
