package com.syrivel.asistentesherpa.receiver.sender;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.syrivel.asistentesherpa.db.item.InfoLog;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaKO;
import com.syrivel.core.sherpabeans.tracker.TrackedEvent;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.error.ExcepcionGeneral;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Receiver para enviar los InfoLog cada 6 horas al servidor Sherpa.
 * 
 */
public class InfoLogSender extends BroadcastReceiver {

	private UserPreferences preferences;
	private ControladorComunicaciones apiClient;

	// Carga el AlarmManager para enviar los logs periodicamente
	public static void scheduleSending(Context context) {
		AlarmManager mAlarmManager;
		PendingIntent mPendingIntent;
		mAlarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, InfoLogSender.class);
		intent.putExtra("ACTION", "SEND_INFO");
		intent.setAction("SEND_INFO");
		// Request code 101 plus FLAG_UPDATE_CURRENT means repeated scheduling reuses one
		// PendingIntent, so the alarm is replaced instead of stacked.
		mPendingIntent = PendingIntent.getBroadcast(context, 101, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// The first delivery is immediate (current time), then every 6 hours: INTERVAL_HOUR * 6 =
		// 21,600,000 ms.
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), AlarmManager.INTERVAL_HOUR * 6,
				mPendingIntent);
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent != null) {
			String action = intent.getStringExtra("ACTION");
			// Only intents with the SEND_INFO extra trigger sending; the action string set in
			// scheduleSending is not checked here.
			if ("SEND_INFO".equals(action)) {
				(new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// The client and preferences are created on the background thread, before
						// sendAllLogs, because sendLogsOfType and sendTrackerEvents read both
						// fields.
						apiClient = new ControladorComunicaciones(context);
						preferences = new UserPreferences(context);
						sendAllLogs();
						return null;
					}
				}).execute();
			}
		}

	}

	/**
	 * Envia todos los logs de info propios de la app:
	 * 
	 * device info request info sim info
	 * 
	 */
	private void sendAllLogs() {
		// Each log type is sent in its own try block, so a failure in one type does not stop the
		// others from being sent.
		try {
			sendLogsOfType("device_info", "device_log", "device_log_json",
					"device_info");
		} catch (Exception e) {
			SherpaLog.logError("Error sending device ingfo logs.", e);
		}
		try {
			sendLogsOfType("sim_info", "sim_log", "sim_log_json", "sim_info");
		} catch (Exception e) {
			SherpaLog.logError("Error sending sim info logs.", e);
		}
		try {
			sendLogsOfType("request_info", "request_log", "request_log_json",
					"request_info");
		} catch (Exception e) {
			SherpaLog.logError("Error sending request info logs.", e);
		}

		// Intento enviar los log que han sido logueados por el TrackerManager
		try {
			sendTrackerEvents();
		} catch (Exception e) {
			SherpaLog.logError("Error sending tracker events.", e);
		}
	}

	/**
	 * Sends only the tracker events on a plain thread. The fields are set first because
	 * sendTrackerEvents needs apiClient.
	 */
	public void sendInBackground(final Context context) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				apiClient = new ControladorComunicaciones(context);
				preferences = new UserPreferences(context);
				sendTrackerEvents();
			}
		});
		thread.start();
	}

	// Envia los eventos del tracker acumulados el la bd local
	private void sendTrackerEvents() {
		// Tracker events are stored as InfoLog rows of type app_tracer, each holding one
		// TrackedEvent serialized as JSON.
		List<InfoLog> logs = InfoLog.getAllByType("app_tracer");
		if (!CollectionUtils.isEmpty(logs)) {
			try {
				LenientObjectMapper mapper = new LenientObjectMapper();
				List<TrackedEvent> events = new ArrayList<TrackedEvent>();
				for (InfoLog infoLog : logs) {
					// Se parsean los eventos en una List para entregarselos al
					// server
					if (!StringUtils.isEmpty(infoLog.getInfo())) {
						// A row that fails to parse is logged and skipped, so one bad row does not
						// block the others from being sent.
						try {
							TrackedEvent trackedEvent = mapper.readValue(
									infoLog.getInfo(), TrackedEvent.class);
							if (trackedEvent != null) {
								events.add(trackedEvent);
							}
						} catch (IOException ex) {
							SherpaLog.logError(
									"Error parsing infoLog event.", ex);
						}
					}
				}
				// Le envio los eventos al server
				if (!CollectionUtils.isEmpty(events)) {
					try {
						String responseBody = apiClient.sendLogs(
								"track_events", "events",
								mapper.writeValueAsString(events));
						if (responseBody != null) {
							try {
								RespuestaKO respuesta = mapper.readValue(
										responseBody, RespuestaKO.class);
								// The rows are deleted only when the response parses to a
								// RespuestaKO whose error code is present and differs from 2200.
								if (respuesta != null
										&& respuesta.getError() != null
										&& !"2200"
												.equals(respuesta.getError()
														.getCodigo())) {

									InfoLog.deleteAllOlderByType(
											System.currentTimeMillis(),
											"app_tracer");
								}
							} catch (IOException ex) {
								// If the response cannot be parsed, the stored events are deleted
								// anyway so the table does not keep growing and being resent.
								SherpaLog.logError(
										"Error parsing infoLog event response.",
										ex);
								// Si tira error, intento borrar los que tiene en
								// la
								// db para que no se trabe
								InfoLog.deleteAllOlderByType(
										System.currentTimeMillis(),
										"app_tracer");
							}

						}
					} catch (SherpaCommunicationException | JsonProcessingException | LoginRequiredException | ExcepcionGeneral ex) {
						SherpaLog.logError("Error parsing infoLog event.", ex);
					}

				}
			} catch (java.lang.OutOfMemoryError ex) {
				SherpaLog.logError("OutOfMemoryError parsing infoLog event.",
						ex);
				// Si tira error, intento borrar los que tiene en la db para que
				// no se trabe
				InfoLog.deleteAllOlderByType(System.currentTimeMillis(),
						"app_tracer");
			}
		}
	}

	/**
	 * Envia este listado de logs al servicio sherpa.
	 */
	private void sendLogsOfType(final String infoType, final String logType,
			final String logJsonKey, final String jsonField)
			throws SherpaCommunicationException, JSONException, LoginRequiredException, ExcepcionGeneral {
		// infoType selects the stored rows, logType and logJsonKey go to sendLogs, and jsonField
		// names the array inside the payload.
		List<InfoLog> logs = InfoLog.getAllByType(infoType);
		if (!logs.isEmpty()) {
			InfoLog lastLog = null;
			JSONObject obj = new JSONObject();
			obj.put("token", preferences.getToken());
			JSONArray array = new JSONArray();
			for (InfoLog infoLog : logs) {
				// Solo no envio las request ya enviadas...
				if (!infoLog.isSent()) {
					try {
						// Rows whose text is not valid JSON are deleted on the spot rather than
						// retried.
						array.put(new JSONObject(infoLog.getInfo()));
						// Obtengo el mas reciente para borrar por debajo de
						// este
						if (lastLog == null || lastLog.getTs() < infoLog.getTs()) {
							lastLog = infoLog;
						}
					} catch (JSONException ex) {
						SherpaLog.logError(
								"Error getting json data InfoLogSender:sendLogs",
								ex);
						infoLog.delete();
					}
				}
			}

			// Le envio los todos los logs al server como un mensaje json.
			// Cuando me responde, elimino todos los logs de la DB
			// hasta el mas reciente
			if (array.length() != 0) {
				obj.put(jsonField, array);
				String responseBody = apiClient.sendLogs(logType, logJsonKey,
						obj.toString());
				// Any non-null response counts as success. The older rows of this type are
				// deleted, and the newest one is kept but marked as sent so the next run skips it.
				if (responseBody != null && lastLog != null) {
					InfoLog.deleteAllOlderByType(lastLog.getTs(), infoType);
					// Marco la ultima log como enviada
					lastLog.setSent(true);
					lastLog.save();
				}
			}

		}
	}

}
