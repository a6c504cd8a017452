/*
 * Resets the app for a new language and country. It cancels pending executor jobs, stops speech
 * playback and stores the new values in user preferences. It then applies the locale to the
 * activity's base resources and the process default, clears the data caches, and replaces the
 * current task by finishing the activity and launching the restart action.
 */
package com.syrivel.asistentesherpa.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import pa.sher.common.jobs.executor.ExecutorManager;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.sherpavoice.playback.TtsPlayer;

import java.util.Locale;

public final class LanguageSwitcher {

    public static void changeLanguage(Activity fromActivity, final String language, final String country) {
        ExecutorManager.getInstance().cancelAll();
        Toast.makeText(fromActivity, fromActivity.getResources().getString(R.string.menu_change_language), Toast.LENGTH_LONG).show();

        TtsPlayer.getInstance(fromActivity).stop();

        UserPreferences preferences = new UserPreferences(fromActivity);
        preferences.removePreference("TTS_DEFAULT_VOICE");
        // The saved default voice is removed, and this time is reset to -1, before the new
        // language is stored.
        preferences.setLongPreference("USER_CONFIG_REQUEST_TIME", -1);

        preferences.setStringPreference("IDIOMA", language);
        preferences.setStringPreference("COUNTRY_ISO", country);
        preferences.setStringPreference("IDIOMA_ASR", country);
        Locale locale = new Locale(language, country);
        // The preference edits are committed here, before the activity finishes and the task is
        // replaced, so the restarted screens read the new values.
        preferences.commitEditor();

        Configuration config = fromActivity.getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        // Setting the JVM default too means Locale.getDefault() callers in this process see the
        // new locale, not only resource lookups.
        Locale.setDefault(locale);
        fromActivity.getBaseContext().getResources().updateConfiguration(config, fromActivity.getBaseContext().getResources().getDisplayMetrics());

        DataManager.getInstance().deleteCaches();

        fromActivity.finish();
        Intent intent = new Intent();
        intent.setAction("com.syrivel.restartAction");
        // CLEAR_TASK with NEW_TASK discards the existing back stack, so no screen built with the
        // old locale's resources survives the restart.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fromActivity.startActivity(intent);
    }

}
