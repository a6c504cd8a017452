/*
 * Opens a browser by starting a view intent for about:blank, so the system picks whichever app
 * handles that address.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Launches a browser
 */
public final class BrowserAction {

    public static void openBrowser(final Context context) {
        final Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("about:blank"));
        context.startActivity(appIntent);
    }

}
