/*
 * Shares app content to email, Facebook or other apps through Android send intents and the
 * Facebook share dialog. share picks the route from the ShareTarget: email and Facebook get the
 * raw text from params, and other targets go to shareWithApp when there is no item or to
 * shareWithTemplate when there is. The templated paths build their text with buildShareText, which
 * renders the item's template through the app component's renderer and appends the fallback text.
 * When a target names an app, the intent is pinned to the first resolving activity whose class
 * name contains that string; otherwise a system chooser is shown.
 */
package pa.sher.common.util;

import timber.log.Timber;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syrivel.asistentesherpa.error.ResultCode;

import text.util.TextMatcher;
import dagger.hilt.EntryPoints;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import pa.sher.common.R;
import pa.sher.common.data.model.Feedbackable;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.SherpaException;
import pa.sher.common.dialog.ConfirmDialogBuilder;

public class ShareHelper {

    public static String buildShareText(Context context, String shareTemplate, String emptyTemplate, Feedbackable item) {
        // Rendering is skipped, and emptyTemplate returned as is, when the context, template or
        // item is null or the context is an activity that is finishing.
        if (context != null && shareTemplate != null && item != null && !((context instanceof Activity) && ((Activity) context).isFinishing())) {
            // The item adjusts the template before the renderer fills it from the same item.
            String s = item.fixShareTemplate(shareTemplate);
            AppComponent appComponent = EntryPoints.get(context.getApplicationContext(), AppComponent.class);
            String text = appComponent.getTemplateRenderer().render(s, item);
            // The fallback text, when present, is appended after the formatted text, e.g. "Great hike" + "
            // via app" gives "Great hike via app". Empty formatted text yields emptyTemplate
            // alone.
            if (!TextUtils.isEmpty(text)) {
                return emptyTemplate == null ? text : text.concat(emptyTemplate);
            }
        }
        return emptyTemplate;
    }


    public static void share(Activity act, Feedbackable item, ShareTarget target, Map<String, String> params) throws SherpaException {
        // A null activity makes the whole call a silent no-op.
        if (act == null) return;
        switch (target) {
            case EMAIL:
                // Email and Facebook always use the plain "text" (and "url") params, whether or
                // not an item is given.
                sendEmailText(act, params.get("text"));
                break;
            case FACEBOOK:
                shareToFacebook(act, params.get("text"), params.get("url"));
                break;
            default:
                // Without an item, other targets share the raw "text" param; with one, the text
                // comes from the item's template.
                if (item == null) {
                    shareWithApp(act, params.get("text"), target);
                } else {
                    shareWithTemplate(act, target, item, params);
                }
                break;
        }
    }

    private static void sendEmailText(Context context, String text) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        // The message/rfc822 type steers the send toward email-capable apps.
        i.setType("message/rfc822");
        context.startActivity(i);
    }

    private static void shareToFacebook(Activity act, String text, String link) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(text)
                .setContentUrl(Uri.parse(link))
                .build();
        // The static show call lets the Facebook SDK choose how the dialog is presented.
        ShareDialog.show(act, content);
    }

    public static void shareWithApp(Activity act, String text, ShareTarget target) {
        boolean share = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The same text fills the body, subject and title, so apps that only read one of them
        // still get it.
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TITLE, text);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(target.packageName)) {
            boolean packageNamePresent = false;
            PackageManager pm = act.getPackageManager();
            // Activities are matched on their class name, not their package, and the first one
            // containing target.packageName wins, e.g. "share" matches
            // "com.example.share.SendActivity".
            List<android.content.pm.ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
            for (android.content.pm.ResolveInfo app : activityList) {
                if ((app.activityInfo.name).contains(target.packageName)) {
                    android.content.pm.ActivityInfo activity = app.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // setFlags replaces all earlier flags, and CLEAR_TASK with NEW_TASK starts the
                    // chosen app in a fresh task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setComponent(name);
                    packageNamePresent = true;
                    break;
                }
            }
            // When no activity matches, no intent is started and a dialog is shown instead.
            share = packageNamePresent;
        } else {
            // An empty package name means any app may handle the share, so the system chooser
            // titled by share_via is shown.
            intent = Intent.createChooser(intent, act.getResources().getString(R.string.share_via));
        }

        if (!share) {
            // The target key is shown with its first letter upper-cased in place of $$SHARE_APP$$,
            // e.g. "mail" becomes "Mail"; the key must be non-empty for substring(0, 1).
            ConfirmDialogBuilder.show(act, act.getString(R.string.share_app_not_found).replace("$$SHARE_APP$$", target.key.substring(0, 1).toUpperCase(Locale.getDefault()) + target.key.substring(1)));
        } else {
            act.startActivity(intent);
        }
    }

    public static void shareWithTemplate(Activity act, ShareTarget target, Feedbackable item, Map<String, String> params) throws SherpaException {
        // Each branch builds its text from the item's template, with the "text" param as the
        // fallback passed to buildShareText.
        switch (target) {
            case EMAIL:
                shareEmail(act, params, item);
                break;
            case FACEBOOK:
                shareFacebook(act, params, item);
                break;
            default:
                shareGeneric(act, target, params, item);
                break;
        }
    }

    private static void shareEmail(Context context, Map<String, String> params, Feedbackable item) {
        String title = params.get("title");
        String text = buildShareText(context, params.get("template"), params.get("text"), item);
        String imageURI = params.get("imageURI");

        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, text);
        // The "title" param becomes the email subject.
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.setType("message/rfc822");
        if (!TextMatcher.isBlankString(imageURI)) {
            // A non-blank "imageURI" is attached as a stream extra.
            i.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageURI));
        }
        i.setType("message/rfc822");
        context.startActivity(i);
    }

    private static void shareFacebook(Activity act, Map<String, String> params, Feedbackable item) {
        String title = params.get("title");
        String text = buildShareText(act, params.get("template"), params.get("text"), item);
        // This path reads the image from "imageUrl", while email and generic sharing read
        // "imageURI".
        String imageUrl = params.get("imageUrl");
        String linkUrl = params.get("url");
        try {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder().setContentTitle(title).setContentDescription(text).setContentUrl(Uri.parse(linkUrl));
            if (!TextMatcher.isBlankString(imageUrl)) {
                builder.setImageUrl(Uri.parse(imageUrl));
            }
            ShareDialog shareDialog = new ShareDialog(act);
            // AUTOMATIC mode lets the Facebook SDK choose how to show the dialog; any error while
            // building or showing it is logged and swallowed.
            shareDialog.show(builder.build(), ShareDialog.Mode.AUTOMATIC);
        } catch (Exception e) {
            Timber.e(e, "Exception posting to facebook");
        }
    }

    private static void shareGeneric(Activity act, ShareTarget target, Map<String, String> params, Feedbackable item) throws SherpaException {
        boolean shouldOpenApp = true;
        String text = buildShareText(act, params.get("template"), params.get("text"), item);
        String imageURI = params.get("imageURI");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, text);
        intent.putExtra(Intent.EXTRA_TITLE, text);
        intent.setType("text/plain");
        // Flags are set before the activity lookup and carried into the pinned intent; unlike
        // shareWithApp, no later setFlags replaces them.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (!TextMatcher.isBlankString(imageURI)) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageURI));
            intent.setType("image/*");
        }
        if (!TextUtils.isEmpty(target.packageName)) {
            boolean packageNamePresent = false;
            PackageManager pm = act.getPackageManager();
            // Matching follows the same first-class-name-contains rule as shareWithApp.
            List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
            for (android.content.pm.ResolveInfo app : activityList) {
                if ((app.activityInfo.name).contains(target.packageName)) {
                    android.content.pm.ActivityInfo activity = app.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setComponent(name);
                    packageNamePresent = true;
                    break;
                }
            }
            shouldOpenApp = packageNamePresent;
        } else {
            intent = Intent.createChooser(intent, act.getResources().getString(R.string.share_via));
        }

        if (!shouldOpenApp) {
            ConfirmDialogBuilder.show(act, act.getString(R.string.share_app_not_found).replace("$$SHARE_APP$$", target.key.substring(0, 1).toUpperCase(Locale.getDefault()) + target.key.substring(1)));
            // Unlike shareWithApp, a missing app also throws after the dialog is shown, so the
            // caller sees the share fail.
            throw new SherpaException(ResultCode.GENERAL, "SHARE_APP_NOT_FOUND");
        } else {
            act.startActivity(intent);
        }
    }

    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-activity context start the chooser, and MULTIPLE_TASK allows a new
        // task even if one already exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The footer string follows the text after a blank line, e.g. "Hello" becomes "Hello\n\n"
        // plus the footer.
        String finalText = text + "\n\n" + context.getResources().getString(R.string.share_text_footer);
        intent.putExtra(Intent.EXTRA_TEXT, finalText);
        // A null subject is left out instead of being sent as an empty extra.
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_chooser_title)));
    }
}
