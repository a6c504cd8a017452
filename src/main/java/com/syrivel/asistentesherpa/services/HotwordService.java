package com.syrivel.asistentesherpa.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Clase para conectarse con la interfaz de hotword.
 * 
 */
public class HotwordService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Both detection methods are empty, so calling them has no effect.
	 */
	public static synchronized void startHotwordDetection() {

	}

	/**
	 * para la recepcion del holdword
	 */
	public static synchronized void stopHotwordDetection() {
		
	}

}
