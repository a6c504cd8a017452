/*
 * Connects the shared HotwordServiceManager to this app's hotword service. The running check reads
 * HotwordServiceBase's static state, while stopping targets the concrete HotwordService class.
 */
package com.syrivel.asistentesherpa.util;

import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.service.HotwordService;

import pa.sher.sherpavoice.service.HotwordServiceBase;

public class HotwordServiceControl extends pa.sher.common.core.HotwordServiceManager {

    @Override
    public boolean isHotwordServiceRunning() {
        return HotwordServiceBase.isRunning();
    }

    @Override
    public void stopHotwordService(Context ctx) {
        // This stops the service by explicit class, so it only reaches the app's own
        // HotwordService subclass.
        ctx.stopService(new Intent(ctx, HotwordService.class));
    }
}
