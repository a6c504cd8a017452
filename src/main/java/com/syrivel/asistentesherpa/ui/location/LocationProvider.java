/*
 * Lazily builds one shared LocationInfo from the application context; later callers' contexts are
 * ignored.
 */
package com.syrivel.asistentesherpa.ui.location;

import android.content.Context;

public class LocationProvider {
	
	private static LocationInfo instance;
	
	public static LocationInfo getInstance(Context context) {
		if (instance == null) {
			instance = new LocationInfo(context.getApplicationContext());
		}

		return instance;
	}

}
