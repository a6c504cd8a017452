/*
 * Single-method callback that is handed the AsistenteSherpa application object.
 */
package com.syrivel.asistentesherpa;

public interface SherpaAppListener {
	void onSherpaAppReady(AsistenteSherpa app);
}
