package com.syrivel.asistentesherpa.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.task.PositioningSendTask;
import pa.sher.common.util.Clock;
import pa.sher.common.util.FileStorage;

import java.util.Calendar;

/**
 * Servicio que se encarga de enviar por web service la lista de geoposiciones
 * guardadas en el archivo geo_data.txt
 * 
 */
public class SendPositionService extends Service {

	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		alarmManager = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserPreferences preferences = new UserPreferences(this);
		final boolean positioning = preferences.getBooleanValue(
				"POSITIONING", true);
		if (!positioning) {
			stopSelf();
			return Service.START_NOT_STICKY;
		} else {
			String geoData = FileStorage.readFile(
					getApplicationContext(), "geo_data.txt");
			if (!TextUtils.isEmpty(geoData)) {
				// The file is deleted and the send time recorded only once the task reports the
				// positions sent; after a failure they stay for the next run.
				new PositioningSendTask(this) {
					@Override
					protected void onPostExecute(Boolean sent) {
						if (sent) {
							// Reset values.
							getApplicationContext().deleteFile("geo_data.txt");

							preferences.setLongPreference(
									"LOCATION_SENT_TIME",
									Clock.currentTimeMillis());
						}
					}
				}.execute(new String[] { geoData });
			}
			// Schedule next iteration
			scheduleNextRun(intent, 48);
			return Service.START_REDELIVER_INTENT;
		}
	}

	@Override
	public void onDestroy() {
		if (pendingIntent != null && alarmManager != null) {
			pendingIntent.cancel();
			alarmManager.cancel(pendingIntent);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Uses HOUR, so 48 moves the time forward two days, for example from 10:00 Monday to 10:00
	 * Wednesday.
	 */
	private void scheduleNextRun(Intent intent, int hours) {
		if (intent == null)
			return;
		long nextUpdateTimeMillis;
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(System.currentTimeMillis());
		time.add(Calendar.HOUR, hours);
		nextUpdateTimeMillis = time.getTimeInMillis();

		pendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, nextUpdateTimeMillis,
				pendingIntent);
	}

}
