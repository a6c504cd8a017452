/*
 * Passes each new Firebase token to saveToken on the getGcm object from the AppComponent Hilt
 * entry point.
 */
package pa.sher.common.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.EntryPoints;

import pa.sher.common.di.AppComponent;

public abstract class SherpaFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        EntryPoints.get(getApplicationContext(), AppComponent.class).getGcm().saveToken(token);
    }
}
