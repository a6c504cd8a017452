/*
 * Opens an installed app whose label matches a spoken name, then tells the chat whether it
 * succeeded. handleOpenApp takes the name from the dialog's phone info, findAndOpenApp walks the
 * installed packages comparing labels and stops at the first match, and launchApp starts that app.
 * The static deprecated entry points get an instance from the Hilt graph instead of constructing
 * one.
 */
package pa.sher.common.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import dagger.hilt.EntryPoints;

import app.logging.ErrorLogger;

import java.util.List;
import java.util.Locale;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.ui.util.ChatActionCallback;

/**
 * Does the open App action
 */
public class OpenAppAction {

    private final Context context;

    public OpenAppAction(final Context context) {
        this.context = context;
    }

    @Deprecated
    public static void sendAppAction(final ChatActionCallback chatActionCallback, final Context context, final RespuestaDialogo dialogo) {
        EntryPoints.get(context.getApplicationContext(), AppComponent.class).getOpenAppAction().handleOpenApp(chatActionCallback, dialogo);
    }

    /**
     * With icase, the trimmed name must equal the label, ignoring case; otherwise the label only
     * has to contain it, compared in US lower case, so "cam" matches "Camera".
     */
    private boolean matchesAppName(final boolean icase, final String appName, final String applicationName) {
        return icase ? applicationName.equalsIgnoreCase(appName.trim()) : applicationName.toLowerCase(Locale.US).contains(appName.trim().toLowerCase(Locale.US));
    }

    private boolean launchApp(final String packageName) {
        try {
            // The phone package is handled by opening the dialer with an empty tel: number instead
            // of using its launch intent.
            if (packageName.equals("com.android.phone")) {
                final Intent appIntent = new Intent(Intent.ACTION_DIAL);
                appIntent.setData(Uri.parse("tel:"));
                context.startActivity(appIntent);
            } else {
                final Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

                if (appIntent != null) {
                    context.startActivity(appIntent);
                }
            }

            return true;
        } catch (final ActivityNotFoundException ex) {
            ErrorLogger.e(ex, "OpenApp");
        }

        return false;
    }


    /**
     * Kept for static callers; any instance from the entry point works, since the class holds only
     * a context.
     */
    @Deprecated
    public static boolean openAppByName(final Context context, String name, final boolean icase) {
        final OpenAppAction action = EntryPoints
                .get(context.getApplicationContext(), AppComponent.class)
                .getOpenAppAction();

        return action.findAndOpenApp(name, icase);
    }

    @Deprecated
    private static void sendAppNotFound(final ChatActionCallback chatActionCallback, final Context context, final boolean found, final RespuestaDialogo respuestaDialogo) {
        // Despite the method name, this reports both outcomes: app_opened when found,
        // app_not_found otherwise.
        final String errorMsg = found ? context.getString(R.string.app_opened) : context.getString(R.string.app_not_found);

        chatActionCallback.onChatInfo(new ChatInfo(errorMsg, respuestaDialogo.getChatInfo()
                .getRequestId()));
    }

    public void handleOpenApp(final ChatActionCallback chatActionCallback, final RespuestaDialogo dialogo) {
        if (dialogo == null || dialogo.getPhoneInfo() == null) {
            return;
        }

        final String appDescription = dialogo.getPhoneInfo().getAsunto();
        boolean found = false;

        // handleOpenApp always uses exact, case-insensitive matching; an empty subject skips the
        // search and reports not found.
        if (!TextUtils.isEmpty(appDescription)) {
            found = findAndOpenApp(appDescription, true);
        }

        sendAppNotFound(chatActionCallback, context, found, dialogo);
    }

    public boolean findAndOpenApp(final String name, final boolean icase) {
        final PackageManager pm = context.getPackageManager();

        // Iteration follows the order the package manager returns, so when several labels match,
        // the first one listed is opened.
        final List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_META_DATA);

        // Any exception while reading labels or launching is logged and turned into false.
        try {
            for (final PackageInfo packageInfo : packages) {
                final String applicationName = pm.getApplicationLabel(packageInfo.applicationInfo).toString();

                if (this.matchesAppName(icase, name, applicationName)) {
                    return launchApp(packageInfo.packageName);
                }
            }
        } catch (Exception e) {
            ErrorLogger.e(e, "Exception opening he app");
        }

        return false;
    }
}
