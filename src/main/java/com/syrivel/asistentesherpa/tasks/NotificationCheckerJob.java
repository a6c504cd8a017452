/*
 * Hourly job that asks PotentialUserNotifier whether to show a notification. Each run reads
 * UserPreferences fresh and stops early when the APK version is flagged deprecated or no user
 * token is stored. schedulePeriodic enqueues the job as unique periodic work, and repeated calls
 * keep the existing schedule.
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
import com.syrivel.asistentesherpa.notifications.weather.PotentialUserNotifier;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.util.concurrent.TimeUnit;

import text.util.TextMatcher;

import pa.sher.common.util.AppUtil;

public class NotificationCheckerJob extends Worker {

    public NotificationCheckerJob(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void schedulePeriodic(Context context) {
        TimeUnit unit = TimeUnit.HOURS;
        // unit.toMillis(1) is 3600000, the same one-hour period passed to the builder below.
        AppLog.info("NotificationCheckerJob" + " schedulled in " + unit.toMillis(1) + " millis");

        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> builder = new PeriodicWorkRequest.Builder(NotificationCheckerJob.class,
                1, unit);
        // KEEP ignores this request when "TASK_NOTIFICATION_CHECKER" is already enqueued.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "TASK_NOTIFICATION_CHECKER",
                ExistingPeriodicWorkPolicy.KEEP,
                builder.build()
        );
    }

    @Override
    public ListenableWorker.Result doWork() {
        AppLog.info(NotificationCheckerJob.class.getSimpleName() + " onRunJob");
        try {
            UserPreferences userPrefs = new UserPreferences(getApplicationContext());
            // A deprecated version short-circuits with success, so neither the notifier nor launch
            // tracking runs.
            if (userPrefs.getBooleanValue("APK_VERSION_DEPRECATED", false)) {
                return Result.success();
            }

            // Only check for notifications when a user token is stored
            if (!TextMatcher.isBlankString(userPrefs.getToken())) {
                new PotentialUserNotifier(getApplicationContext()).shouldNotify();
                // A launch is tracked only when the notifier actually ran.
                AppUtil.trackAppCheckerLaunch(getApplicationContext(), "NotificationCheckerJob");
            }
            return Result.success();
        } catch (Exception e) {
            AppLog.legacyError("NotificationCheckerJob:onRunJob", e);
            return Result.failure();
        }
    }
}
