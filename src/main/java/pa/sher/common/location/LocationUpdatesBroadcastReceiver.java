/*
 * Turns location-update broadcasts into work. Intents carrying the process-updates action have
 * their location result extracted and passed to ProcessLocationUpdateJob; every other intent is
 * ignored.
 */
package pa.sher.common.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

import timber.log.Timber;

import pa.sher.common.tasks.ProcessLocationUpdateJob;

/**
 * Receiver for handling location updates.
 */
public class LocationUpdatesBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must match the action LocationUpdatesHelper puts on the PendingIntent it registers, or
     * updates are dropped here.
     */
    public static final String ACTION_PROCESS_UPDATES =
            "com.syrivel.asistentesherpa.receiver.PROCESS_UPDATES";

    /**
     * Receives incoming intents.
     *
     * @param context the application context.
     * @param intent  the incoming intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_PROCESS_UPDATES.equals(intent.getAction())) {
            LocationResult result = null;
            // A failed extraction is logged and, like an intent that carries no result, enqueues
            // nothing.
            try {
                result = LocationResult.extractResult(intent);
            } catch (RuntimeException e) {
                Timber.e("[LocationUpdatesBroadcastReceiver] Exception extracting location result: " + e.getMessage());
            }

            if (result != null) {
                ProcessLocationUpdateJob.enqueueLocationResult(
                        context,
                        result);
            }
        }
    }
}
