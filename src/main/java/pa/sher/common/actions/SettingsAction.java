/*
 * Opens the system settings screen with a plain settings intent; no exception is caught if nothing
 * handles it.
 */
package pa.sher.common.actions;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Launches the system settings
 */
public final class SettingsAction {

    public static void openSettings(final Context context) {
        final Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(settingsIntent);
    }

}
