/*
 * Job that every four hours stores SIM information through Tracker2 and records a checker launch.
 * schedulePeriodic enqueues the job as unique periodic work named "TASK_SIM_CHECKER" with KEEP, so
 * repeated calls leave an existing schedule untouched. doWork has no condition or error handling
 * of its own.
 */
package com.syrivel.asistentesherpa.tasks;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.concurrent.TimeUnit;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.util.AppUtil;

@SuppressWarnings("squid:S110")
public class SimCheckerJob extends Worker {
    public SimCheckerJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedulePeriodic(Context context) {
        TimeUnit unit = TimeUnit.HOURS;
        // unit.toMillis(4) logs 14400000, which matches the four-hour period below.
        AppLog.info(SimCheckerJob.class.getSimpleName() + " schedulled in "
                + unit.toMillis(4) + " millis");
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> builder = new PeriodicWorkRequest.Builder(SimCheckerJob.class,
                4, unit);
        // KEEP means only the first enqueue creates the schedule; later calls are no-ops while the
        // work exists.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "TASK_SIM_CHECKER",
                ExistingPeriodicWorkPolicy.KEEP,
                builder.build()
        );
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppLog.info(SimCheckerJob.class.getSimpleName() + " onRunJob");
        Tracker2.getOrCreateInstance(getApplicationContext()).storeSimInfo();
        AppUtil.trackAppCheckerLaunch(getApplicationContext(), "SimCheckerJob");
        // Always reports success; exceptions from storeSimInfo or tracking are not caught here.
        return Result.success();
    }
}
