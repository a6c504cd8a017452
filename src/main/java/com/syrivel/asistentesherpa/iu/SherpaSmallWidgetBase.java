/*
 * Widget provider base that injects its WgtSherpaSmall subclass on the first broadcast. The
 * injector comes from the Hilt broadcast-receiver component for the given context, and later
 * broadcasts skip the work.
 */
package com.syrivel.asistentesherpa.iu;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

abstract class SherpaSmallWidgetBase extends AppWidgetProvider {
        private volatile boolean injected = false;
        private final Object lock = new Object();
        /**
         * The volatile flag lets later calls return without locking. The repeated check under the
         * lock makes a second thread that waited on the lock find the work already done.
         */
        protected void ensureInjected(Context context) {
            if (!injected) {
                synchronized (lock) {
                    if (!injected) {
                        SmallWidgetInjector injector = (SmallWidgetInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                        dagger.hilt.internal.UnsafeCasts.unsafeCast(this); // Efecto de inyección
                        // The cast limits this base to WgtSherpaSmall; another subclass fails
                        // here.
                        injector.inject((WgtSherpaSmall) this);
                        injected = true;
                    }
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Injection precedes dispatch, since onUpdate calls methods on the injected fields.
            ensureInjected(context); // Procedimiento segur para la inyección
            super.onReceive(context, intent);
        }
}
