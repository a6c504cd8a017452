/*
 * Periodic worker that keeps the session token and push registration fresh. It is scheduled under
 * the unique name TASK_RENEW_TOKENS. Each run stops early unless the token expires within a week
 * and a token is stored. It then asks AuthNetworkHelper to renew the token and re-runs push
 * registration synchronously. The run reports failure only when registration leaves IDGCM empty.
 */
package pa.sher.common.tasks;

import com.syrivel.core.util.StringUtils;
import timber.log.Timber;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.RegisterGcmIdTask;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;

public class RefreshTokenJob extends Worker {

    public RefreshTokenJob(Context context,
                           WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Deprecated
    public static void schedulePeriodicRefresh(Context context) {
        // 1 hour times 24 gives a 24-hour period, which the log reports as 86,400,000 ms.
        long period = 1;
        TimeUnit timeUnit = TimeUnit.HOURS;
        Timber.d("RefreshTokenJob:schedulePeriodic - schedulled in " + timeUnit.toMillis(period * 24) + " millis");

        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest>
                builder = new PeriodicWorkRequest.Builder(RefreshTokenJob.class,
                period * 24,
                timeUnit
        );

        PeriodicWorkRequest refreshTokenJob = builder.build();

        WorkManager manager = WorkManager.getInstance(context);

        // KEEP leaves an already scheduled run untouched, so calling this again does not reset its
        // timer.
        manager.enqueueUniquePeriodicWork(
                "TASK_RENEW_TOKENS",
                ExistingPeriodicWorkPolicy.KEEP, refreshTokenJob);
    }

    @SuppressLint("WrongThread")
    @Override
    public ListenableWorker.Result doWork() {
        SharedPrefs sharedPrefs = new SharedPrefs(getApplicationContext());

        String authToken = sharedPrefs.getToken();

        // A week is 604,800,000 ms, which still fits in an int. Example: an expiry 10 days away
        // skips the run, while an expiry 3 days away, or the -1 fallback when none is stored, goes
        // on to renew.
        Long tokenExpirationDate = sharedPrefs.getLong("TOKEN_EXPIRATION_DATE", -1);

        // nothing to do while the token is valid for more than a week
        if (tokenExpirationDate - 1000*60*60*24*7 > Clock.currentTimeMillis()) {
            return ListenableWorker.Result.success();
        }

        // skip if not authenticated
        if (TextUtils.isEmpty(authToken)) {
            return ListenableWorker.Result.success();
        }

        try {
            // Renewal errors are only printed, and the run still goes on to re-register.
            AuthNetworkHelper.renewToken(getApplicationContext());
        } catch (LoginRequiredException | SherpaCommunicationException e) {
            e.printStackTrace();
        }


        String oldGcmId = sharedPrefs.getString("IDGCM");

        if (oldGcmId == null) {
            return ListenableWorker.Result.success();
        }

        // The current id is copied to IDGCM_TEMP before registration, which may replace IDGCM.
        sharedPrefs.putString("IDGCM_TEMP", oldGcmId);

        // Called directly on the worker thread, hence the WrongThread suppression, so the job
        // waits for registration to finish.
        new RegisterGcmIdTask(getApplicationContext()).doInBackground();

        String newGcmId = sharedPrefs.getString("IDGCM");

        boolean gcmRegistered =  !StringUtils.isEmpty(newGcmId);

        // Tracked on every run that reaches registration, whatever the outcome.
        AppUtil.trackAppCheckerLaunch(getApplicationContext(), "RefreshTokenJob");

        if (gcmRegistered) {
            return ListenableWorker.Result.success();
        } else {
            return ListenableWorker.Result.failure();
        }
    }
}
