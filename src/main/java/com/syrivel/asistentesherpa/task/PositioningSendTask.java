package com.syrivel.asistentesherpa.task;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.log.SherpaLog;

import pa.sher.common.network.ControladorComunicaciones;

/**
 * Sends the stored position history (the JSON given to execute) to the server.
 */
public class PositioningSendTask extends AsyncTask<String, Void, Void> {

	private final Context context;

	public PositioningSendTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			new ControladorComunicaciones(context).sendUserPositioningData(params[0]);
		} catch (Exception e) {
			SherpaLog.logError("PositioningSendTask", e);
		}
		return null;
	}
}
