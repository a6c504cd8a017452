/*
 * On a GCM token refresh, starts SherpaRegistrationIntentService, which handles fetching and
 * registering the token.
 */
package com.syrivel.asistentesherpa.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class SherpaInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, SherpaRegistrationIntentService.class));
    }
}
