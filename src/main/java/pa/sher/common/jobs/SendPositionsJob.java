/*
 * A periodic worker uploads the positions gathered in the private file "geo_data.txt" to the
 * server through ControladorComunicaciones. A static method schedules it once every 24 hours under
 * the unique name "TASK_SEND_POSITIONS". The constructor takes an injected BuildConfigManager,
 * whose positions flag can turn the whole run into a no-op. After an accepted upload, the worker
 * deletes the file and stores the send time in SharedPrefs under "LOCATION_SENT_TIME". After a
 * rejected or failed upload, the file stays for the next run.
 */
package pa.sher.common.jobs;

import timber.log.Timber;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fasterxml.jackson.databind.json.JsonMapper;

import java.util.concurrent.TimeUnit;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.FileStorage;
import pa.sher.common.util.SharedPrefs;

public class SendPositionsJob extends Worker {

    /**
     * Set only by the constructor; doWork dereferences it, so it must not be null.
     */
    private BuildConfigManager settings;

    // worker injectado por hilt
    public SendPositionsJob(Context appContext, WorkerParameters workerParams, BuildConfigManager settings) {
        super(appContext, workerParams);
        this.settings = settings;
    }

    /**
     * Schedule next send positions job
     */
    public static void scheduleSendPositions(Context context) {
        Timber.d("SendPositionsJob:schedulePeriodic - schedulled in " + TimeUnit.SECONDS.toMillis(24) + " millis");
        // The period is 24 hours.
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> b = new PeriodicWorkRequest.Builder(SendPositionsJob.class, 24, TimeUnit.HOURS);
        // KEEP leaves an already scheduled request untouched, so calling this on every start does
        // not reset the 24-hour timer.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("TASK_SEND_POSITIONS", ExistingPeriodicWorkPolicy.KEEP, b.build());
    }

    /**
     * This method is invoked to inform the server about the user position updates.
     */
    private boolean sendPositioningData(String dataFileContent) {
        try {
            ControladorComunicaciones controladorComunicaciones = new ControladorComunicaciones(getApplicationContext());
            String resultado = controladorComunicaciones.sendUserPositioningData(dataFileContent);
            if (!TextUtils.isEmpty(resultado)) {
                // The analytics event fires for any non-empty reply, before the reply is parsed,
                // so it is recorded even when the server reports an error.
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.APP_CHECKER_LAUNCHED, null, null, null, 0, "AsyncSendPositioningData");
                // comprobamos el resultado
                JsonMapper mapper = new JsonMapper();
                RespuestaJson jsonParse = mapper.readValue(resultado, RespuestaJson.class);
                // Only an error code whose text is "0" (ignoring case) counts as accepted; for
                // example, "0000" does not equal "0" and returns false.
                if (jsonParse.getError().getCodigo().equalsIgnoreCase(String.valueOf(0))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure ends here and yields false: a network error, a parse error, or a null
            // error object or code.
            Timber.e(e, "[ASYNC.AsyncSendPositioningData]");
        }
        return false;
    }

    @Override
    public ListenableWorker.Result doWork() {

        // only if sending positions is enabled
        if (!settings.isPositionsEnabled()) {
            // When sending is disabled, the run reports success and leaves the file and the stored
            // timestamp as they are.
            return ListenableWorker.Result.success();
        }

        SharedPrefs sharedPrefs = new SharedPrefs(getApplicationContext());
        // Starts true so that a missing or empty file still ends in success; nothing was pending.
        boolean sent = true;

        // check is there something inside of the geo data file?
        String file = FileStorage.readFile(getApplicationContext(), "geo_data.txt");
        if (!TextUtils.isEmpty(file)) {
            // The whole file content is sent as one request body.
            sent = sendPositioningData(file);
            if (sent) {
                // delete file content if positions data sent
                getApplicationContext().deleteFile("geo_data.txt");
                // update last send time if success
                sharedPrefs.newEditor().putLong("LOCATION_SENT_TIME", Clock.currentTimeMillis()).apply();
            }

        }

        AppUtil.trackAppCheckerLaunch(getApplicationContext(), "SendPositionsJob");
        // On failure the file is kept, so the same positions are sent again on a later run.
        return (sent) ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
    }

}
