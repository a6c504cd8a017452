/*
 * Widget provider base that runs member injection on its WgtSherpaMedium subclass once, on the
 * first broadcast received. Injection happens before AppWidgetProvider dispatches that broadcast
 * to onUpdate and the other callbacks.
 */
package com.syrivel.asistentesherpa.iu;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

abstract class SherpaMediumWidgetBase extends AppWidgetProvider {
    private volatile boolean injected = false;
    private final Object lock = new Object();
    /**
     * Double-checked locking: the volatile flag skips the lock after the first run, and the second
     * check inside the lock stops two threads from injecting twice.
     */
    protected void ensureInjected(Context context) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    MediumWidgetInjector injector = (MediumWidgetInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this); // Efecto de inyección
                    // Only a WgtSherpaMedium instance passes this cast; any other subclass throws
                    // ClassCastException here.
                    injector.inject((WgtSherpaMedium) this);
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before super.onReceive, because onUpdate reads the injected fields right away.
        ensureInjected(context); // Procedimiento segur para la inyección
        super.onReceive(context, intent);
    }
}
