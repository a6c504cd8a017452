/*
 * On devices whose manufacturer matches isXiaomi, asks the user to allow notifications through a
 * confirm dialog that can open the app's system settings page. Two guards stop repeat prompts: a
 * static in-process flag while a dialog is open, and the persisted XIAOMI_ASKED_NOTIFICATION_PERM
 * preference. The preference is set only when the user picks settings, so dismissing leaves the
 * prompt eligible on a later call.
 */
package pa.sher.common.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import pa.sher.common.R;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.DialogListenerAdapter;
import pa.sher.common.util.SharedPrefs;

public class XiaomiPermissionHelper {
    private final SharedPrefs preferences;

    // Transient field for preventing showing multiple prompts.
    private static boolean permissionPromptShown = false;

    public XiaomiPermissionHelper(SharedPrefs preferences) {
        this.preferences = preferences;
    }

    /**
     * The package URI targets this app's details screen, and resolveActivity avoids
     * ActivityNotFoundException where no activity handles that intent.
     */
    private void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri appSettingsUri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(appSettingsUri);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Exact, case-sensitive match on Build.MANUFACTURER.
     */
    private static boolean isXiaomi() {
        return Build.MANUFACTURER.equals("Xiaomi");
    }

    /**
     * Synchronized together with the setter so that threads see each other's changes to the static
     * flag.
     */
    private static synchronized boolean getPermissionPromptShown() {
        return permissionPromptShown;
    }

    private static synchronized void setPermissionPromptShown(boolean promptShown) {
        permissionPromptShown = promptShown;
    }

    public void requestNotificationPermission(final Activity activity) {
        if (!XiaomiPermissionHelper.isXiaomi()) return;
        if (XiaomiPermissionHelper.getPermissionPromptShown() || preferences.getBoolean("XIAOMI_ASKED_NOTIFICATION_PERM")) {
            return;
        }
        // The flag is set before the dialog appears, so a second call made before either callback
        // returns early; both callbacks clear it.
        XiaomiPermissionHelper.setPermissionPromptShown(true);
        ConfirmDialogBuilder.showDialog(activity, activity.getString(R.string.xiaomi_notification_permission), new DialogListenerAdapter() {
            @Override
            public void onSettings() {
                SharedPrefs.PrefsEditor editor = preferences.newEditor();
                editor.putBoolean("XIAOMI_ASKED_NOTIFICATION_PERM", true);
                editor.apply();

                openAppSettings(activity);
                XiaomiPermissionHelper.setPermissionPromptShown(false);
            }

            @Override
            public void onDismiss() {
                XiaomiPermissionHelper.setPermissionPromptShown(false);
            }
        });
    }

}
