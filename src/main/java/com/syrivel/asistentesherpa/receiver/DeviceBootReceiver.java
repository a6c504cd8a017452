package com.syrivel.asistentesherpa.receiver;

import android.content.Context;
import android.content.Intent;

import pa.sher.common.analytics.Tracker2;

/**
 * After a reboot, stores the device information again (it may have changed with a system update).
 */
public class DeviceBootReceiver extends InjectingReceiver {

    /**
     * Set through DeviceBootReceiverMembersInjector on the first onReceive.
     */
    Tracker2 tracker;

    @Override
    public void onReceive( Context context, Intent intent ) {

        super. onReceive( context, intent );
        if ( intent != null && Intent.ACTION_BOOT_COMPLETED.equals( intent.getAction() ) ) {

            this. tracker. storeDeviceInfoAsync();
        }
    }
}
