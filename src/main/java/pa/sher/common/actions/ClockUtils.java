package pa.sher.common.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import app.logging.ErrorLogger;

/**
 * Fallback of PhoneAction when no contact page can be shown: opens the dialer.
 */
public class ClockUtils {

    public void open(final Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL));
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenDialer");
        }
    }

}
