package com.syrivel.asistentesherpa.receiver.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.notifications.weather.PotentialUserNotifier;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import text.util.TextMatcher;

/*
 * Receiver que comprueba cada hora si hay que avisar al usuario (alarma anterior a NotificationCheckerJob).
 */
public class NotificationChecker extends WakefulBroadcastReceiver {

	// Carga el AlarmManager para comprobar las notificaciones cada hora
	public static void schedule(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, NotificationChecker.class);
		// Request code 103 is the one TaskScheduler cancels.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 103, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
				AlarmManager.INTERVAL_HOUR, pendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			UserPreferences userPrefs = new UserPreferences(context);
			// A deprecated app version gets no notifications.
			if (userPrefs.getBooleanValue("APK_VERSION_DEPRECATED", false)) {
				return;
			}
			// Only check for notifications when a user token is stored
			if (!TextMatcher.isBlankString(userPrefs.getToken())) {
				new PotentialUserNotifier(context).shouldNotify();
			}
		} catch (Exception e) {
			AppLog.legacyError("NotificationChecker:onReceive", e);
		}
	}
}
