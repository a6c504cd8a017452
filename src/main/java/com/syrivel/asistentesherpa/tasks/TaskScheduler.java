/*
 * Single entry point that moves the app from AlarmManager alarms to periodic jobs. scheduleTasks
 * first cancels the older alarms and then calls each job's scheduling method in turn. The
 * WorkManager jobs defined alongside it use unique names with KEEP, so calling scheduleTasks
 * repeatedly leaves their existing schedules in place.
 */
package com.syrivel.asistentesherpa.tasks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.jobs.LocationUpdatesJob;
import pa.sher.common.jobs.SendPositionsJob;
import pa.sher.common.tasks.RefreshTokenJob;

public class TaskScheduler {

    /**
     * Rebuilds an Intent carrying only the component. FLAG_NO_CREATE returns the matching
     * PendingIntent only if one exists for this request code, and null otherwise, so nothing is
     * created just to be cancelled. Exceptions are logged and swallowed, so one failed cancel does
     * not stop the others or the scheduling that follows.
     */
    private static void cancelAlarm(Context context, AlarmManager alarmManager, ComponentName componentName, int requestCode) {
        try {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            PendingIntent receiverSenderPendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
            if (receiverSenderPendingIntent != null) {
                alarmManager.cancel(receiverSenderPendingIntent);
            }
        } catch (Exception e) {
            AppLog.errorWithThrowable("SherpaJobCreator:cancelAlarm", e);
        }
    }

    // Cancels alarms previously set for these broadcast receivers
    private static void cancelLegacyAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is part of the PendingIntent identity, so the same receiver is
        // cancelled separately for codes 100 and 101.
        cancelAlarm(context, alarmManager, new ComponentName(context, "com.syrivel.asistentesherpa.receiver.sender.InfoLogSender"), 100);
        cancelAlarm(context, alarmManager, new ComponentName(context, "com.syrivel.asistentesherpa.receiver.sender.InfoLogSender"), 101);
        cancelAlarm(context, alarmManager, new ComponentName(context, "com.syrivel.asistentesherpa.receiver.alarm.NotificationChecker"), 103);
    }

    public static void scheduleTasks(Context context) {
        AppLog.info("SherpaJobCreator:scheduleTasks");
        // Runs on every call, before any job is scheduled.
        cancelLegacyAlarms(context);

        NotificationCheckerJob.schedulePeriodic(context);
        SimCheckerJob.schedulePeriodic(context);
        InfoLogSenderJob.schedulePeriodic(context);
        RefreshTokenJob.schedulePeriodicRefresh(context);
        WeatherNotificationsJob.schedulePeriodic(context);
        LocationUpdatesJob.schedulePeriodicWork(context);
        LocationUpdatesJob.schedulePeriodicUnique(context);
        SendPositionsJob.scheduleSendPositions(context);
    }
}
