/*
 * Makes the authorization request off the main thread and passes the outcome to the listener on
 * the main thread through onPostExecute. The result starts as false and is marked done even when
 * the request or parsing throws, so the listener gets a finished result either way.
 */
package com.syrivel.asistentesherpa.task.action;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.io.model.entidades.RespuestaJson;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.task4.TaskListener;
import com.syrivel.asistentesherpa.task4.TaskResult;
import com.syrivel.core.util.json.LenientObjectMapper;

import pa.sher.common.network.ControladorComunicaciones;

/**
 * Asks the server whether today's greeting notification may be shown; the answer is true only
 * when the server replies with code "0000".
 */
public class GetTodayNotificationAuthorizationTask extends AsyncTask<Void, Void, TaskResult<Boolean>> {

	private final TaskListener<Boolean> listener;
	private final Context context;

	public GetTodayNotificationAuthorizationTask(TaskListener<Boolean> listener, Context context) {
		this.listener = listener;
		this.context = context;
	}

	@Override
	protected TaskResult<Boolean> doInBackground(Void... params) {
		TaskResult<Boolean> result = new TaskResult<Boolean>();
		// The value stays false when an exception is thrown before the answer is set.
		result.setValue(false);
		try {
			String json = new ControladorComunicaciones(context).getTodayNotificationAuthorization();
			RespuestaJson respuesta = new LenientObjectMapper().readValue(json, RespuestaJson.class);
			// A reply without an error block counts as not authorized, and comparing from the
			// constant makes a null codigo give false.
			result.setValue(respuesta.getError() != null && "0000".equals(respuesta.getError().getCodigo()));
		} catch (Exception e) {
			SherpaLog.logError("GetTodayNotificationAuthorizationTask", e);
		}
		result.setDone(true);
		return result;
	}

	@Override
	protected void onPostExecute(TaskResult<Boolean> result) {
		listener.taskFinished(result);
	}
}
