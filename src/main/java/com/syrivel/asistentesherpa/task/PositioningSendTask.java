package com.syrivel.asistentesherpa.task;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.log.SherpaLog;

import pa.sher.common.network.ControladorComunicaciones;

/**
 * Sends the stored position history (the JSON given to execute) to the server; the result is
 * whether the send went through.
 */
public class PositioningSendTask extends AsyncTask<String, Void, Boolean> {

	private final Context context;

	public PositioningSendTask(Context context) {
		this.context = context;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		try {
			new ControladorComunicaciones(context).sendUserPositioningData(params[0]);
			return true;
		} catch (Exception e) {
			SherpaLog.logError("PositioningSendTask", e);
		}
		return false;
	}
}
