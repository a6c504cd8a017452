/*
 * Background job that sends all pending info logs and records a checker launch. schedulePeriodic
 * registers it with WorkManager as unique periodic work repeating every six hours. doWork gets the
 * log sender through the Hilt entry point AppComponent, because a Worker built by WorkManager is
 * not injected itself.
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

import dagger.hilt.EntryPoints;

import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.concurrent.TimeUnit;

import pa.sher.common.di.AppComponent;
import pa.sher.common.util.AppUtil;

@SuppressWarnings("squid:S110")
public class InfoLogSenderJob extends Worker {
    public InfoLogSenderJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedulePeriodic(Context context) {
        AppLog.info("InfoLogSenderJob:schedulePeriodic - schedulled in 6 millis");
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> builder = new PeriodicWorkRequest.Builder(InfoLogSenderJob.class,
                6, TimeUnit.HOURS);
        // With KEEP, an already enqueued "TASK_LOG_SENDER" keeps its schedule and this request is
        // dropped, so calling this at every start does not reset the six-hour timer.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "TASK_LOG_SENDER",
                ExistingPeriodicWorkPolicy.KEEP,
                builder.build()
        );
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppLog.info("InfoLogSenderJob:onRunJob");
        EntryPoints.get(getApplicationContext(), AppComponent.class).getInfoLogSender().sendAllPendingLogs(getApplicationContext());
        AppUtil.trackAppCheckerLaunch(getApplicationContext(), "InfoLogSenderJob");
        // Success is returned unconditionally; nothing here catches exceptions from sending or
        // tracking.
        return Result.success();
    }
}
