/*
 * Opens an email app. It resolves the system's preferred handler for a mailto: view intent and, if
 * that handler's package is among the apps listed for mailto:, launches that package's main entry.
 * Otherwise it starts the generic email-app launcher and ignores the case where no such app
 * exists.
 */
package pa.sher.common.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Launches the email
 */
public final class EmailAction {

    public static void openEmail(final Activity activity) {
        final Intent mailIntent = new Intent(Intent.ACTION_VIEW);
        final Uri data = Uri.parse("mailto:");
        mailIntent.setData(data);

        PackageManager packageManager = activity.getPackageManager();
        ResolveInfo defaultMailActivity = packageManager.resolveActivity(mailIntent, 0);
        // MATCH_DEFAULT_ONLY limits the list to handlers that accept default-category intents, the
        // same set a plain startActivity would choose from.
        final List<ResolveInfo> mailActivities = packageManager.queryIntentActivities(mailIntent,
                PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);

        boolean isDefaultSet = false;

        // the default handler counts only if it is one of the apps that handle mailto: links
        if (mailActivities.size() > 0 ){
            int n = 0;
            boolean isListed = false;
            // The loop stops at the first package-name match, compared without case; with an empty
            // list isDefaultSet stays false.
            while(n < mailActivities.size() && !isListed){
                isListed = mailActivities.get(n).activityInfo.packageName.equalsIgnoreCase(defaultMailActivity.activityInfo.packageName);
                n++;
            }
            isDefaultSet = isListed;
        }

        if(isDefaultSet){
            launchEmailApp(activity, defaultMailActivity);
        } else{
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_APP_EMAIL);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no email app is available on this device
            }
        }
    }

    private static void launchEmailApp(Activity activity, ResolveInfo defaultMailActivity){
        // Launches the package's main entry instead of the mailto: intent, so no compose screen is
        // opened.
        Intent appIntent = activity.getPackageManager().getLaunchIntentForPackage(defaultMailActivity.activityInfo.packageName);
        activity.startActivity(appIntent);
    }
}
