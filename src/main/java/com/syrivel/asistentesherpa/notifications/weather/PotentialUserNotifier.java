/*
 * Decides, on each shouldNotify call, whether to send a one-time survey prompt to a user whose
 * EVER_BEEN_TO_TODAY flag is unset, and sends it through the app's notification receiver. State
 * lives in SharedPrefs. The first eligible call only records a first-check time, and later calls
 * wait until more days than the stored potentialUser.maxlapse value have passed. Once a last-shown
 * time is written, no further prompt is sent. The prompt texts are looked up per language from the
 * widget DAO.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.db.SherpaDatabase;

import java.util.Calendar;

import dagger.hilt.EntryPoints;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.KeyValueStore;

public class PotentialUserNotifier {

    private final Context context;

    public PotentialUserNotifier(Context context) {
        this.context = context;
    }

    private void showSurveyNotification(boolean nosurvey) {
        KeyValueStore message = new KeyValueStore();
        message.putString("idCategoria", Integer.toString(1));
        message.putString("idEvento", Integer.toString(113));

        // Each key joins the base, the field and the language; for example, base
        // "potentialUser.nosurvey", field ".title" and language "es" give
        // "potentialUser.nosurvey.title_es". Each resolved value is URL-decoded.
        String keyBase = nosurvey ? "potentialUser.nosurvey" : "potentialUser.withsurvey";
        String language = "_" + new UserPreferences(context).getLanguage();

        message.putString("cabeceraTitularEsp", TextUtil.urlDecode(SherpaDatabase.getInstance().getWidgetDao().resolve(keyBase + ".statusbar_title" + language, null)));
        message.putString("cabeceraContenidoEsp", TextUtil.urlDecode(SherpaDatabase.getInstance().getWidgetDao().resolve(keyBase + ".statusbar_content" + language, null)));

        message.putString("title", TextUtil.urlDecode(SherpaDatabase.getInstance().getWidgetDao().resolve(keyBase + ".title" + language, null)));
        message.putString("text", TextUtil.urlDecode(SherpaDatabase.getInstance().getWidgetDao().resolve(keyBase + ".subtitle" + language, null)));
        message.putString("button", TextUtil.urlDecode(SherpaDatabase.getInstance().getWidgetDao().resolve(keyBase + ".button" + language, null)));

        EntryPoints.get(context.getApplicationContext(), AppComponents.class).getNotificationReceiver().receiveNotification(message);
    }

    /**
     * Overridable source of the hour used for the time window; it reads the system calendar rather
     * than Clock.
     */
    protected int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public boolean shouldNotify() {

        SharedPrefs prefs = new SharedPrefs(context);

        int currentTime = getCurrentHour();
        int startTime = prefs.getInt("WEATHER_NOTIFICATION_START_HOUR", 7);
        // The window includes its start hour and excludes its end hour, so with the defaults 7 and
        // 20, hours 7 through 19 pass.
        if (currentTime < startTime) {
            return false;
        }

        int endTime = prefs.getInt("WEATHER_NOTIFICATION_END_HOUR", 20);
        if (currentTime >= endTime) {
            return false;
        }
        if (prefs.getBoolean("EVER_BEEN_TO_TODAY")) {
            return false;
        }
        if (prefs.getLong("POTENTIAL_USER_NOTIFICATION_LAST_SHOWN") != 0) {
            return false;
        }
        long firstCheckTime = prefs.getLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK");
        // The first check that reaches this point only stores the timestamp. The lapse is measured
        // from that moment, and no prompt is sent on the same call.
        if (firstCheckTime == 0) {
            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK", Clock.currentTimeMillis());
            editor.apply();
            return false;
        }
        long delta = Clock.currentTimeMillis() - firstCheckTime;
        String maxLapse = SherpaDatabase.getInstance().getWidgetDao().resolve("potentialUser.maxlapse", null);
        // A missing or non-numeric lapse blocks the prompt without recording anything, so later
        // calls try again.
        if (maxLapse == null) {
            return false;
        }
        try {
            // the maximum lapse is stored in days
            long lapsePeriod = Long.parseLong(maxLapse) * 24 * 60 * 60 * 1000;
            // Example: a maxlapse of "3" gives 259,200,000 ms, and the prompt needs strictly more
            // elapsed time than that.
            if (lapsePeriod >= delta) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }

        // When the survey is unanswered, the nosurvey texts are chosen.
        boolean hasEntregado = prefs.getBoolean("ONBOARDING_EAR_SURVEY_ANSWERED");

        showSurveyNotification(!hasEntregado);

        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        editor.putLong("POTENTIAL_USER_NOTIFICATION_LAST_SHOWN", Clock.currentTimeMillis());
        editor.apply();

        return true;
    }

}
