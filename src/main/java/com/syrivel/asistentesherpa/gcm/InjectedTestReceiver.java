/*
 * Injects a broadcast receiver's fields once, on its first onReceive. It fetches the component for
 * the given context and passes the concrete SherpaNextFirebaseTestReceiver to
 * TestReceiverInjector.
 */
package com.syrivel.asistentesherpa.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

abstract class InjectedTestReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;
    private final Object componentLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        injectIfNecessary(context);
    }

    protected void injectIfNecessary(Context context) {
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    TestReceiverInjector injector =
                            (TestReceiverInjector) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                    injector.injectTestReceiver((SherpaNextFirebaseTestReceiver) this);
                    // Set only after injection succeeds, so an exception leaves the flag false and
                    // the next broadcast tries again.
                    injected = true;
                }

            }
        }
    }
}
