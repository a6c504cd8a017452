/*
 * Base receiver whose first onReceive asks the Hilt-generated component for the context to inject
 * this object as a DeviceBootReceiver; later calls skip injection.
 */
package com.syrivel.asistentesherpa.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

abstract class InjectingReceiver extends BroadcastReceiver {

    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void inject( Context context ) {

        // The volatile flag lets later calls skip the lock, and the second check inside the lock
        // stops two threads from injecting twice.
        if ( !this. injected ) {

            synchronized ( this. lock ) {

                if ( !this. injected ) {

                    BootReceiverInjector injector = (BootReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
                    injector. inject( (DeviceBootReceiver) this );
                    this. injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive( Context context, Intent intent ) {

        this. inject( context);
    }
}
