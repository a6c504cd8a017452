/*
 * Records the device position at intervals and keeps the positions in a file. On each start, if
 * the POSITIONING preference is on (the default), it requests one location and passes it through a
 * callback to saveLocation. saveLocation appends the location to a HouseOffice and rewrites
 * geo_data.txt with the JSON of the whole HouseOffice. The start also starts SendPositionService
 * once the send interval has passed. It then sets a one-shot alarm that restarts this service
 * after gps.retrieve.sleep_time minutes. When positioning is off, the service stops without
 * setting an alarm, and the cycle ends.
 */
package com.syrivel.asistentesherpa.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.db.item.ServerConfigParam;
import pa.sher.common.location.HouseOffice;
import pa.sher.common.location.LocationData;
import com.syrivel.asistentesherpa.ui.location.LocationInfo;
import com.syrivel.asistentesherpa.ui.location.LocationProvider;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.FileStorage;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.Calendar;

/**
 * Servicio que se encarga de extraer la informacion del GPS a intervalos
 * configurables (5 minutos por defecto) y luego guardarlos en un HouseOffice
 * el cual se serializa como json y se guarda en un archivo
 * 
 * 
 */
public class PositionService extends Service {

	private static final String GEO_DATA = "geo_data.txt";
	private HouseOffice houseOffice;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Si la app no esta trackeando la posicion, se puede saltear la accion para
	 * recuperar la posicion.
	 * 
	 * TODO Ver si conviene en ese caso generar el scheduler
	 * 
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		UserPreferences preferences = new UserPreferences(this);
		// El por defecto es poder trackear
		final boolean positioning = preferences.getBooleanValue(
				"POSITIONING", true);

		if (!positioning) {
			stopSelf();
			return Service.START_NOT_STICKY;
		} else {

			LocationInfo.LocationListener locationListener = new LocationInfo.LocationListener() {

				@Override
				public void onLocationReceived(Location location) {
					saveLocation(location);
				}

			};
			// The location arrives asynchronously. Sending and scheduling below do not wait for
			// it.
			LocationProvider.getInstance(this).getLocationWithCallback(locationListener);

			// Evaluo si se debe enviar la ubicacion guardada a al servidor.
			sendLocationIfDue(preferences);

			// Schedule next iteration
			int gpsSleepTime = ServerConfigParam.getInt(
					"gps.retrieve.sleep_time", 5);
			// Zero or negative values fall back to 5 minutes, so the alarm never fires at once or
			// in the past.
			if (gpsSleepTime <= 0) {
				gpsSleepTime = 5;
			}
			scheduleNextRun(intent, gpsSleepTime);
			// Redelivery keeps a non-null intent after a restart, and scheduleNextRun needs that
			// intent to keep the cycle going.
			return Service.START_REDELIVER_INTENT;
		}
	}

	private void sendLocationIfDue(UserPreferences preferences) {
		// The default of 900000 ms is 15 minutes. A value of 0 or less turns sending off.
		long configuredGPSSendSleeptimeMillis = ServerConfigParam.getInt(
				"position.send.time.millis", 900000);
		// -1 means no send has been recorded yet, so the first run always sends. Example: last
		// send at 10:00 with the default interval; at 10:16 the gap is 960000 ms, which exceeds
		// 900000, so SendPositionService starts.
		long lastGpsSend = preferences.getLongValue(
				"LOCATION_SENT_TIME", -1L);

		// Check if it's time to send GPS.
		if (configuredGPSSendSleeptimeMillis > 0
				&& (lastGpsSend == -1 || Clock.currentTimeMillis() - lastGpsSend > configuredGPSSendSleeptimeMillis)) {
			startService(new Intent(this, SendPositionService.class));
		}
	}

	@Override
	public void onDestroy() {
		// Cancels the pending alarm so the service is not restarted after it is destroyed.
		if (pendingIntent != null && alarmManager != null) {
			pendingIntent.cancel();
			alarmManager.cancel(pendingIntent);
		}
		super.onDestroy();
	}

	private LocationData buildLocationData(Location location) {
		LocationData data = new LocationData();
		// The stamp is the time the location is saved, not the time of the fix.
		data.setStamp(DateUtils.formatDateTime(Calendar.getInstance()
				.getTimeInMillis()));
		data.setLatitude(location.getLatitude());
		data.setLongitude(location.getLongitude());
		data.setTimeZone(DateUtils.getTimezoneId());
		data.setAccuracy(location.getAccuracy());
		data.setSpeed(location.getSpeed());

		return data;
	}

	/**
	 * Crea un JSON con las localizaciones acumuladas
	 * 
	 */
	private String createLocationsJson() {
		LenientObjectMapper mapper = new LenientObjectMapper();
		String result = null;
		try {
			// Returns null on failure, and saveLocation then leaves the file as it was.
			result = mapper.writeValueAsString(this.houseOffice);
		} catch (IOException e) {
			SherpaLog.logError("PositionService.createLocationsJson", e);
		}
		return result;
	}

	private void scheduleNextRun(Intent intent, int minutes) {
		// With no intent there is nothing to redeliver, so no alarm is set.
		if (intent == null)
			return;
		long nextUpdateTimeMillis;
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(System.currentTimeMillis());
		time.add(Calendar.MINUTE, minutes);
		nextUpdateTimeMillis = time.getTimeInMillis();

		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every run. Each
		// set therefore replaces the previous alarm instead of adding another.
		pendingIntent = PendingIntent.getService(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.set(AlarmManager.RTC_WAKEUP, nextUpdateTimeMillis,
				pendingIntent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void saveLocation(Location location) {
		if (location == null) {
			return;
		}
		// Starts a new list on the first save or when the file is gone, for example after
		// SendPositionService deletes it following a successful send. This keeps positions that
		// were already sent out of the list. With an empty token, an existing list is kept, and
		// with no list the location is dropped.
		if (houseOffice == null
				|| !this.getApplicationContext()
						.getFileStreamPath(GEO_DATA).exists()) {
			String token = new UserPreferences(this).getToken();
			if (!StringUtils.isEmpty(token)) {
				houseOffice = new HouseOffice();
				houseOffice.setUserId(token);
			}
		}

		// Modify data.
		if (houseOffice != null) {
			LocationData data = buildLocationData(location);
			houseOffice.addLocation(data);

			String jsonValue = createLocationsJson();
			if (!TextUtils.isEmpty(jsonValue)) {
				// Rewrites the file with all accumulated positions, not just the new one.
				FileStorage.writeFile(getApplicationContext(), GEO_DATA,
						jsonValue);
			}
		}

	}

}
