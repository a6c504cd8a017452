/*
 * Gets the Firebase messaging token and, if no IDGCM value is saved yet, stores it under
 * IDGCM_TEMP in SharedPrefs and starts RegisterGcmIdTask. The static methods do this from any
 * Context, and saveToken does it with the injected preferences and context.
 */
package pa.sher.common.gcm;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.logging.ErrorLogger;

import pa.sher.common.jobs.tasks.RegisterGcmIdTask;
import pa.sher.common.util.SharedPrefs;

import text.util.TextMatcher;

public class FcmTokenManager {
    private final SharedPrefs preferences;
    private final Context context;

    public FcmTokenManager(SharedPrefs preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Deprecated
    public static void fetchToken(final Context context) {
        try {
            // The token arrives later through the success listener; an IllegalStateException from
            // FirebaseMessaging is logged, and no token is stored.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> storeToken(context, token));
        } catch (IllegalStateException exception) {
            ErrorLogger.log(exception);
        }
    }

    @Deprecated
    public static void storeToken(final Context context, final String token) {
        SharedPrefs prefs = new SharedPrefs(context);
        if (!TextMatcher.isBlankString(prefs.getString("IDGCM"))) {
            // an id is already stored, nothing to register
            return;
        }

        // Writing to IDGCM_TEMP leaves IDGCM empty, so each call made before IDGCM is set saves
        // again and starts another task.
        SharedPrefs.PrefsEditor editor = prefs.newEditor();
        editor.putString("IDGCM_TEMP", token);
        editor.apply();

        new RegisterGcmIdTask(context).execute();
    }

    /**
     * Deletes the current token and returns that deletion task, or null after logging an
     * IllegalStateException.
     */
    @Deprecated
    public static Task<Void> getTokenTask() {
        try {
            return FirebaseMessaging.getInstance().deleteToken();
        } catch (IllegalStateException exception) {
            ErrorLogger.log(exception);
            return null;
        }
    }

    public void saveToken(String token) {
        if (!TextUtils.isEmpty(preferences.getString("IDGCM"))) {
            // an id is already stored, nothing to register
            return;
        }

        SharedPrefs.PrefsEditor editor = preferences.newEditor();
        editor.putString("IDGCM_TEMP", token);
        editor.apply();

        new RegisterGcmIdTask(context).execute();
    }
}
