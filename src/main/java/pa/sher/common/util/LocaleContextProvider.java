/*
 * Returns a context whose configuration carries the locale held by LocaleChanger. The first call
 * also initializes LocaleChanger with the locales listed by LocaleManager.
 */
package pa.sher.common.util;

import android.content.Context;

import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.LocalePreference;

/**
 * Get a localized context for speech and interface
 * */
public class LocaleContextProvider {

    private static boolean initialized;

    public static Context getLocalizedContext(Context pContext) {

        if(!initialized) {
            // The flag is set before the attempt, so a failed initialization is not retried on
            // later calls.
            initialized = true;
            try {
                LocaleChanger.initialize(pContext.getApplicationContext(), LocaleManager.getSupportedLocales(pContext), new com.franmontiel.localechanger.matcher.LanguageMatchingAlgorithm(), LocalePreference.PreferSupportedLocale);
            }catch (IllegalStateException e) {
                // Catches errors on static initialization, nothing todo.
            }
        }

        return LocaleChanger.configureBaseContext(pContext);
    }

}
