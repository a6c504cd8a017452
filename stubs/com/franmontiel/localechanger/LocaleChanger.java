// Stand-in for LocaleChanger (com.franmontiel:LocaleChanger, not served): keeps the app locale (chosen
// among the supported ones, saved in preferences), sets it as the default locale and applies it to
// contexts.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.franmontiel.localechanger.matcher.MatchingAlgorithm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleChanger {
    private static final String PREFS = "LocaleChanger";
    private static final String KEY_LOCALE = "locale";

    private static SharedPreferences sPreferences;
    private static List<Locale> sSupportedLocales;
    private static Locale sLocale;

    private LocaleChanger() {
    }

    /** Throws IllegalStateException when already initialized. */
    public static void initialize(Context context, List<Locale> supportedLocales, MatchingAlgorithm matchingAlgorithm,
            LocalePreference preference) {
        if (sSupportedLocales != null) {
            throw new IllegalStateException("LocaleChanger is already initialized");
        }
        if (supportedLocales == null || supportedLocales.isEmpty()) {
            throw new IllegalArgumentException("The supported locales must not be empty");
        }
        sSupportedLocales = new ArrayList<Locale>(supportedLocales);
        sPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        String saved = sPreferences.getString(KEY_LOCALE, null);
        if (saved != null) {
            sLocale = Locale.forLanguageTag(saved);
        } else {
            Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);
            Locale match = matchingAlgorithm.findMatch(system, sSupportedLocales);
            if (match == null) {
                sLocale = sSupportedLocales.get(0);
            } else {
                sLocale = preference == LocalePreference.PreferSystemLocale ? system : match;
            }
        }
        Locale.setDefault(sLocale);
    }

    /** Chooses locale, which must be one of the supported locales, and saves it. */
    public static void setLocale(Locale locale) {
        checkInitialized();
        if (!sSupportedLocales.contains(locale)) {
            throw new IllegalArgumentException("The locale " + locale + " is not supported");
        }
        sLocale = locale;
        sPreferences.edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
    }

    public static Locale getLocale() {
        checkInitialized();
        return sLocale;
    }

    /** A context whose resources use the app locale; the context itself before initialization. */
    public static Context configureBaseContext(Context context) {
        if (sLocale == null) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(sLocale);
        return context.createConfigurationContext(configuration);
    }

    /** A system configuration change resets the default locale; this puts the app locale back. */
    public static void onConfigurationChanged() {
        if (sLocale != null) {
            Locale.setDefault(sLocale);
        }
    }

    private static void checkInitialized() {
        if (sSupportedLocales == null) {
            throw new IllegalStateException("LocaleChanger is not initialized");
        }
    }
}
