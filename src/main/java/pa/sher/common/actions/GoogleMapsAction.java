/*
 * Opens a maps app through a view intent on a geo URI.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.logging.ErrorLogger;

/**
 * Launches the maps app
 */
public final class GoogleMapsAction {

    public static void openGoogleMaps(final Context context) {
        try {
            // Coordinates 0,0 give the app no particular place to show.
            final Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
            context.startActivity(mapsIntent);
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenGoogleMaps");
        }
    }

}
