package com.syrivel.asistentesherpa.iu.launcher.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;

/**
 * Servicio para capturar los eventos de escucha del sensor.
 */
public class NotificationService extends Service {

	/** Umbral que hay que sobrepasar para considerar que es un shake. */
	private static float shakeThreshold = 1.75f;

	/** Indica si ya se ha lanzado la actividad correspondiente al shake. */
	private boolean activityLaunched = false;

	/** Momento en el que se produjo la primera emision. */
	private long firstShakeTime = 0;

	/** Tiempo de la ultima notificacion procesada */
	private long lastShakeTime;

	/** Momento de la ultima lectura por encima del umbral. */
	private long lastStrongReadingTime = 0;

	/** Contador para el numero de movimientos. */
	private int shakeCount = 0;

	/** Muestras analizadas. */
	private final double[] shakeSamples = new double[3];

	/** Constante de la gravedad medida desde SensorManager. */
	private final float gravity = SensorManager.GRAVITY_EARTH;

	/** Manager de sensores. */
	private SensorManager sensorManager = null;

	/** Listener de deteccion del shake. */
	private SensorEventListener sensorListener = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Assumes a start command has run first; sensorManager and sensorListener are only
		// assigned in startShakeMonitoring.
		sensorManager.unregisterListener(sensorListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		startShakeMonitoring();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startShakeMonitoring();
		// The system recreates the service after it is killed, and monitoring starts again through
		// onStartCommand.
		return START_STICKY;
	}

	/**
	 * Establecemos el umbral para detectar el shake.
	 * 
	 * @param threshold
	 *            Umbral.
	 */
	public static void setShakeThreshold(int threshold) {
		// Maps the integer setting onto a g-force threshold above 1 g: 0 gives 1.3, 50000 gives
		// 1.8 and 100000 gives 2.3; readings at or above the result count as a shake.
		shakeThreshold = 1.3f + (threshold / 100000f);
	}

	/**
	 * Iniciamos el monitor.
	 */
	private void startShakeMonitoring() {
		SherpaLog.debug("Service Started");
		// Eliminamos el monitor anterior, si existe.
		if (sensorListener != null) {
			sensorManager.unregisterListener(sensorListener);
		}
		// Creamos un nuevo monitor.
		sensorListener = new SensorEventListener() {

			/**
			 * Cuando se produce un cambio en el sensor, se comprueba la
			 * intensidad y si supera el umbral establecido, se lanza la
			 * actividad asociada.
			 */
			@Override
			public void onSensorChanged(SensorEvent sensorEvent) {
				float x_acceleration = sensorEvent.values[0];
				float y_acceleration = sensorEvent.values[1];
				float z_acceleration = sensorEvent.values[2];

				// Los umbrales son expresados en multiplos de la gravedad.
				float gX = x_acceleration / gravity;
				float gY = y_acceleration / gravity;
				float gZ = z_acceleration / gravity;

				// Vectores
				double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
				SherpaLog.debug("Fuerza del movimiento:  [" + shakeThreshold + "] - [" + gForce + "]");
				if (gForce >= shakeThreshold) {
					// shakeCount stays below the array's length here: the state is reset once it
					// reaches it.
					shakeSamples[shakeCount] = gForce;
					long now = System.currentTimeMillis();
					lastStrongReadingTime = now;

					// Tiempo de inicio.
					if (firstShakeTime == 0) {
						firstShakeTime = now;
						lastShakeTime = now;
					}

					// Se comprueba que el tiempo entre shakes no sea muy
					// largo.
					if ((now - lastShakeTime) < 1000) {
						lastShakeTime = now;
						shakeCount++;

						SherpaLog.debug("Fuerza del movimiento: [" + shakeThreshold + "] [" + shakeSamples[0] + ", "
								+ shakeSamples[1] + ", " + shakeSamples[2] + ", ]");

						// Un shake son tantas lecturas seguidas como muestras; hasta entonces se
						// guarda el estado.
						if (shakeCount < shakeSamples.length) {
							return;
						}
						SherpaLog.debug("It's a shake!");
						launchActivity();
					}
					// State is reset after a shake or after a strong reading that comes a second or
					// more after the previous one, so the next burst starts fresh.
					resetShakeState();
				} else if (System.currentTimeMillis() - lastStrongReadingTime >= 1000) {
					// Un segundo sin lecturas por encima del umbral termina el shake.
					activityLaunched = false;
				}
			}

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
				SherpaLog.debug("La precision ha cambiado: " + accuracy);
			}
		};

		// Obtenemos el manager y lanzamos la detección
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager
				.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);

		Intent intent = new Intent(this, ActSherpa.class);
		intent.putExtra("ACTIVAR_ASR", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// Lanzamos la notificacion en la barra de estado.
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Construimos la notificación
		Notification notification = new NotificationCompat.Builder(getApplicationContext())
				.setSmallIcon(R.drawable.notification_icon).setContentTitle(getText(R.string.STATUS_BAR_TEXT))
				.setContentText(getText(R.string.STATUS_BAR_DESC)).setVibrate(new long[] { 500, 300 })
				.setContentIntent(pendingIntent).build();
		// La notificación no se elimina al limpiar la barra de estado
		notification.flags |= Notification.FLAG_NO_CLEAR;
		// Running in the foreground keeps the service and its sensor listener alive; the fixed id
		// means repeated starts update a single notification.
		startForeground(224488, notification);
	}

	/**
	 * Reseteamos las variables.
	 */
	private void resetShakeState() {
		firstShakeTime = 0;
		shakeCount = 0;
		lastShakeTime = 0;
	}

	/**
	 * Lanzamos la actividad.
	 */
	private void launchActivity() {
		SherpaLog.debug("Preparando la actividad.");

		// Si no se ha lanzado todavia, se lanza.
		if (!activityLaunched) {
			SherpaLog.debug("Lanzando la actividad...");

			// Ya se ha lanzado la actividad.
			activityLaunched = true;

			// Lanzamos la actividad.
			Intent intent = new Intent(getApplicationContext(), ActSherpa.class);
			intent.setAction("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_ASR");
			intent.putExtra("ACTIVAR_ASR", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("PARAMETRO_TIPO", 12);
			// This overwrites the boolean ACTIVAR_ASR extra set above with a String under the same
			// key; only the String value reaches the activity.
			intent.putExtra("ACTIVAR_ASR", "ACTIVAR_ASR");

			startActivity(intent);
		}
	}
}
