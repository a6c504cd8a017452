/*
 * Callback pair notified when an action starts and when it stops.
 */
package com.syrivel.asistentesherpa.callback.action;

public interface VoidCallback {
    void onStart();

    void onStop();
}
