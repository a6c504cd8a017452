/*
 * Single-method callback signalled once some operation has completed.
 */
package com.syrivel.asistentesherpa.callback.simple;

public interface SimpleCallback {
    void onComplete();
}
