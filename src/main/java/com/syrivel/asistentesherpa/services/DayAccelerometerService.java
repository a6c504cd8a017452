/*
 * Registers a listener on the default accelerometer when the service starts, and starts the widget
 * activity whenever two consecutive readings differ by at least 2.0 on the X or Y axis. The sensor
 * manager and listener live in static fields, so each new start first unregisters the listener
 * left by an earlier start. onDestroy unregisters the current listener. START_STICKY asks the
 * system to restart the service after it is killed.
 */
package com.syrivel.asistentesherpa.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.syrivel.asistentesherpa.log.SherpaLog;

/**
 * Chequea el acelerometro todos los momentos del dia. En base a las acciones
 * del usuario sobre el mismo se tome la accion
 * 
 */

public class DayAccelerometerService extends Service {

	private float lastX;
	private float lastY;
	private boolean hasLastReading;
	private final float shakeThreshold = 2.0f;

	private static SensorManager sensorManager = null;
	private static SensorEventListener sensorListener = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getSensorManager().unregisterListener(getSensorListener());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startSensing();
		return START_STICKY;
	}

	/*
	 * Metodo que se instancia el SensorManager para detectar los cambios de la
	 * misma en tiempo real
	 */
	private void startSensing() {

		SherpaLog.debug("Service Started");

		// The static fields outlive the service instance, so without this step each start would
		// register one more listener and launches would repeat.
		if (getSensorManager() != null && getSensorListener() != null) {
			getSensorManager().unregisterListener(getSensorListener());
		}

		setSensorListener(new SensorEventListener() {

			@Override
			public void onSensorChanged(SensorEvent event) {
				float diffX;
				float diffY;

				float x = event.values[0];
				float y = event.values[1];

				// The first event only stores a baseline. Comparisons start with the second event.
				if (!hasLastReading) {
					lastX = x;
					lastY = y;
					hasLastReading = true;
				} else {
					diffX = Math.abs(lastX - x);
					diffY = Math.abs(lastY - y);

					// Changes below the threshold count as zero, so small jitter never launches
					// anything.
					if (diffX < shakeThreshold) {
						diffX = 0;
					}
					if (diffY < shakeThreshold) {
						diffY = 0;
					}

					lastX = x;
					lastY = y;
					// Example: last (0,0), now (3,1) gives diffX 3 and diffY 0 (1 is below 2.0),
					// so the widget launches. If both differences are equal, including both zero,
					// nothing launches.
					if (diffX > diffY) {
						launchWidget();
					} else if (diffY > diffX) {
						launchWidget();
					}
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				SherpaLog.debug("La precision ha cambiado: " + accuracy);
			}
		});

		// The listener is set before the manager is fetched, and it is registered only after both
		// exist.
		setSensorManager((SensorManager) getSystemService(Context.SENSOR_SERVICE));
		// agrego el listener
		getSensorManager().registerListener(getSensorListener(),
				getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	private void launchWidget() {
		Intent intentWidgetApp = new Intent();
		intentWidgetApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentWidgetApp
				.setAction("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_APP");
		intentWidgetApp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intentWidgetApp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intentWidgetApp);
	}

	/**
	 * @return the sensorManager
	 */
	public static SensorManager getSensorManager() {
		return sensorManager;
	}

	/**
	 * @param sensorManager
	 *            the sensorManager to set
	 */
	public static void setSensorManager(SensorManager sensorManager) {
		DayAccelerometerService.sensorManager = sensorManager;
	}

	/**
	 * @return the sensorListener
	 */
	public static SensorEventListener getSensorListener() {
		return sensorListener;
	}

	/**
	 * @param sensorListener
	 *            the sensorListener to set
	 */
	public static void setSensorListener(SensorEventListener sensorListener) {
		DayAccelerometerService.sensorListener = sensorListener;
	}

}
