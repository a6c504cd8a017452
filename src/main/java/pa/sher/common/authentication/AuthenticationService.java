/*
 * Bound service that gives the system the binder of a SherpaAccountAuthenticator built in
 * onCreate, which the platform runs before onBind.
 */
package pa.sher.common.authentication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service {
    private SherpaAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        authenticator = new SherpaAccountAuthenticator(this);
    }
}
