/*
 * Shows a dialog displaying a URL, with a button that opens a browsable link and a cancel button.
 * The link comes from string resource e0, not from the url argument, which is only displayed as
 * the message. Both buttons close the dialog after a press effect, and callback events fire on
 * show (onAccept), dismiss (onDismiss) and the open button (onSettings).
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.FontLoader;

public class UrlDialog {

    public static void showUrlDialog(final Activity activity, String url) {
        // With a null callback the dialog still works, but none of the callback events are
        // reported.
        showUrlDialog(activity, url, null);
    }

    public static void showUrlDialog(final Activity activity, String url, final DialogCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.t);

        TextView message = dialog.findViewById(R.id.M);
        message.setText(url);

        TextView confirm = dialog.findViewById(R.id.x);
        confirm.setText(R.string.Z);
        confirm.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback() {

            @Override public void onAnimationEnd() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getResources().getString(R.string.e0)));
                // The intent is started only if some installed app can handle it, so a device
                // without a browser just skips the launch instead of throwing.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }

                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }

                if (callback != null) {
                    callback.onSettings();
                }
            }

            @Override public void onAnimationStart() {}
        }));

        TextView cancel = dialog.findViewById(R.id.w);
        // Only the cancel button gets a custom typeface; the message and open button keep the
        // layout's fonts.
        Typeface tf = FontLoader.loadByPath(activity, "fonts/AvenirNextLTPro-Demi.otf");
        cancel.setTypeface(tf);
        cancel.setText(R.string.X);
        cancel.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback() {

            @Override public void onAnimationEnd() {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override public void onAnimationStart() {}
        }));

        dialog.setOnDismissListener(dialogInterface -> {
            if (!activity.isFinishing()) {
                dialogInterface.dismiss();
            }

            // Both buttons end in a dismiss, so onDismiss is reported after either choice as well
            // as after a back press.
            if (callback != null) {
                callback.onDismiss();
            }
        });

        dialog.setOnShowListener(dialogInterface -> {
            if (callback != null) {
                callback.onAccept();
            }
        });

        if (activity.isFinishing()) {
            return;
        }
        dialog.show();
    }
}
