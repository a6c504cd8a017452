package com.syrivel.asistentesherpa.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.iid.InstanceID;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.receiver.alarm.NotificationChecker;
import pa.sher.common.jobs.tasks.RegisterGcmIdTask;
import com.syrivel.core.util.StringUtils;

import java.io.IOException;

public class SherpaRegistrationIntentService extends IntentService {


    public SherpaRegistrationIntentService() {
        // The string is the worker thread name required by IntentService.
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            UserPreferences prefs = new UserPreferences(this);

            // If a token is already registered, do not register again.
            String gcmToken = prefs.getGcmId();
            // A stored token short-circuits the network call, so a refresh only takes effect once
            // the stored id has been cleared.
            if ( StringUtils.isEmpty(gcmToken)) {
                // This call goes out to the network to retrieve the token.
                gcmToken = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
                // Store the new token as temporary and let the notification id task handle it
                prefs.setStringPreference("IDGCM_TEMP", gcmToken);
                new RegisterGcmIdTask(this).execute();
            }
        } catch (Exception e) {
            SherpaLog.logError("Failed to complete GCM token refresh", e);
        }
        finally {
            // Runs on success and failure so the wake lock taken for this intent is always
            // released. IntentService stops itself for this start once this method returns.
            NotificationChecker.completeWakefulIntent(intent);
        }
    }


    public static void unregisterGcm(final Context context) {
        // Token deletion is a blocking network call, so it runs off the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                InstanceID instanceID = InstanceID.getInstance(context);
                try {
                    instanceID.deleteToken(context.getString(R.string.gcm_defaultSenderId), "GCM");
                } catch (IOException e) {
                    SherpaLog.logError("Exception unregistering GCM", e);
                }
                return null;
            }
        }.execute();
    }

}
