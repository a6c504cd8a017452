/*
 * A WorkManager worker that, each time it runs, asks LocationUpdatesHelper to register for
 * location updates and then records an app-checker launch. Two static entry points schedule it,
 * and both do so only when the location permission check returns true. schedulePeriodicWork
 * enqueues a single one-time run. schedulePeriodicUnique enqueues an hourly periodic request under
 * the unique name "TASK_UPDATE_POSITIONS". Neither call needs to come first; when the permission
 * is missing, either one only logs and enqueues nothing.
 */
package pa.sher.common.jobs;

import timber.log.Timber;
import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import pa.sher.common.location.LocationUpdatesHelper;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.util.AppUtil;

public class LocationUpdatesJob extends Worker {

    public LocationUpdatesJob(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void schedulePeriodicWork(Context context) {
        // Nothing is enqueued unless checkAndRequest returns true; otherwise only the log line
        // below runs.
        if (PermissionManager.getInstance().checkAndRequest(context, PermissionManager.Permission.LOCATION, true)) {
            Timber.e("LocationUpdatesJob:schedulePeriodic - schedulled in " + TimeUnit.HOURS.toMillis(1) + " millis");
            // A one-time request runs doWork once and does not repeat by itself.
            WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> b = new OneTimeWorkRequest.Builder(LocationUpdatesJob.class);
            WorkManager.getInstance(context).beginWith(b.build()).enqueue();
        } else {
            Timber.e("LocationUpdatesJob:schedulePeriodic - not schedulled due to permissions");
        }
    }

    public static void schedulePeriodicUnique(Context context) {
        // check permissions before scheduling
        if (PermissionManager.getInstance().checkAndRequest(context, PermissionManager.Permission.LOCATION, true)) {
            TimeUnit interval = TimeUnit.HOURS;
            Timber.e("LocationUpdatesJob:schedulePeriodic - schedulled in " + interval.toMillis(1) + " millis");
            // The period is 1 unit of TimeUnit.HOURS, which is the 3,600,000 ms written to the log
            // above.
            WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> b = new PeriodicWorkRequest.Builder(LocationUpdatesJob.class, 1, interval);
            // REPLACE cancels any existing work with this unique name and enqueues the new
            // request, so repeated calls restart the hourly schedule instead of stacking
            // duplicates.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("TASK_UPDATE_POSITIONS", ExistingPeriodicWorkPolicy.REPLACE, b.build());
        } else {
            Timber.e("LocationUpdatesJob:schedulePeriodic - not schedulled due to permissions");
        }
    }

    @Override
    public ListenableWorker.Result doWork() {
        LocationUpdatesHelper.registerIntent(this.getApplicationContext(), null);
        AppUtil.trackAppCheckerLaunch(getApplicationContext(), "LocationUpdatesJob");
        // The result is success whatever happened during registration, so WorkManager never
        // retries a run.
        return ListenableWorker.Result.success();
    }
}
