package com.syrivel.asistentesherpa.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.task.action.GetTodayNotificationAuthorizationTask;
import pa.sher.common.util.DateUtils;

import java.util.Calendar;

import org.joda.time.DateTime;

public class TodayNotificationService extends Service {

	private AlarmManager mAlarmManager;
	private Intent lastIntent;
	private PendingIntent pendingIntent = null;

	@Override
	public void onCreate() {
		super.onCreate();
		mAlarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
	}

	@Override
	public void onDestroy() {
		// mAlarmManager is not null-checked here; it is set in onCreate, which runs before
		// onDestroy.
		if (pendingIntent != null) {
			pendingIntent.cancel();
			mAlarmManager.cancel(pendingIntent);

		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Kept so the task callback, which runs later, can reschedule with the same intent.
		this.lastIntent = intent;
		int hODay = DateTime.now().getHourOfDay();
		// Only hours 6 to 9 check for authorization; any other hour just schedules the next
		// morning.
		if (hODay > 5 && hODay < 10) {
			// No alarm is scheduled when the check is not due; the next start has to come from an
			// alarm set earlier.
			if (isCheckDue()) {
				// Se ejecuta el task que obtiene la autorizacion para mostrar
				// la notificacion
				(new GetTodayNotificationAuthorizationTask(
						new TaskListener<Boolean>() {

							@Override
							public void taskFinished(TaskResult<Boolean> result) {
								if (result != null && result.getValue()) {
									showNotification();
								} else {
									// Re programo
									scheduleRetry();
								}
							}

							@Override
							public void informationReady(
									TaskResult<Boolean> result) {
							}
						}, this)).execute();
			}
		} else {
			// Inicio el alarm schedule para la próxima notificación, a las 6
			// de la mañana del día siguiente
			scheduleAlarm(intent, secondsUntilNextMorning());
		}
		return Service.START_REDELIVER_INTENT;
	}

	public void showNotification() {
		Intent intent = new Intent(this, ActSherpa.class);

		// The stack builder object will contain an artificial back stack for
		// the
		// started Activity.
		// This ensures that navigating backward from the Activity leads out of
		// your application to the Home screen.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(ActSherpa.class);

		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(intent);
		// FLAG_UPDATE_CURRENT reuses the same PendingIntent for every notification.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this)
				.setLargeIcon(
						BitmapFactory.decodeResource(this.getResources(),
								R.drawable.notification_icon))
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(
						this.getString(R.string.notification_today_greeting))
				.setContentText(
						this.getString(R.string.notification_today_description))
				.setVibrate(new long[] { 500, 300 }).setAutoCancel(true)
				.setLights(0xffff00ff, 1000, 300)
				.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The fixed id makes each new daily notification replace the previous one instead of
		// piling up.
		mNotificationManager.notify(211446843,
				builder.build());
		// Inicio el alarm schedule para la próxima notificación, a las 6 de la
		// mañana
		scheduleAlarm(this.lastIntent, secondsUntilNextMorning());
		// Seteo hasta el otro día para que vuelva a ejecutar el servicio
		saveNextCheckTime();
	}

	public void scheduleRetry() {
		// If authorization is denied or fails, it retries in 30 minutes, which keeps it inside the
		// 6 to 9 window for most of the morning.
		scheduleAlarm(this.lastIntent, 1800);
	}

	/**
	 * Schedule the next try
	 * 
	 * @param seconds
	 */
	private void scheduleAlarm(Intent intent, int seconds) {
		if (intent == null)
			return;
		long nextUpdateTimeMillis;
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(System.currentTimeMillis());
		time.add(Calendar.SECOND, seconds);
		nextUpdateTimeMillis = time.getTimeInMillis();

		pendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		mAlarmManager.set(AlarmManager.RTC_WAKEUP, nextUpdateTimeMillis,
				pendingIntent);
	}

	private void saveNextCheckTime() {
		// The next check time is the current time plus DateUtils.endOfTodayMillis().
		long nextTime = Calendar.getInstance().getTimeInMillis()
				+ DateUtils.endOfTodayMillis();
		UserPreferences preferences = new UserPreferences(this);
		preferences.setLongPreference("TODAY_NOTIFICATION_CHECK_TIME",
				nextTime);
	}

	private boolean isCheckDue() {
		UserPreferences preferences = new UserPreferences(this);
		// 0 means the check has never run, so the first check is always due.
		return preferences.getLongValue(
				"TODAY_NOTIFICATION_CHECK_TIME", 0L) < Calendar.getInstance()
				.getTimeInMillis();
	}

	private int secondsUntilNextMorning() {
		Calendar now = Calendar.getInstance();
		long millisecondNow = now.getTimeInMillis();

		// Move the date to the next day if 6 AM has already passed today
		if (now.get(Calendar.HOUR_OF_DAY) >= 6) {
			now.set(Calendar.DAY_OF_YEAR, now.get(Calendar.DAY_OF_YEAR) + 1);
		}
		// Set the hour to 6 AM
		now.set(Calendar.HOUR_OF_DAY, 6);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);

		long millisecondNext = now.getTimeInMillis();

		return ((int) (millisecondNext - millisecondNow)) / 1000;
	}

}
