/*
 * Wraps the Facebook AppEventsLogger app activation for one Application, passing the stored
 * instance to the static activate and deactivate calls.
 */
package pa.sher.common.facebook;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;

public class FacebookEvents {
    private Application application;

    public FacebookEvents(Application application) {
        this.application = application;
    }

    public void activate() {
        AppEventsLogger.activateApp(application);
    }

    public void deactivate() {
        AppEventsLogger.deactivateApp(application);
    }
}
