/*
 * Shows the sign-out confirmation dialog and reports each step to analytics. A RENDER event is
 * logged when the dialog appears. Confirm dismisses the dialog, logs the user out through
 * SessionManager and restarts once logout completes, then logs the click with value 1. Cancel
 * dismisses and logs the same click event with value 0.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.core.SessionManager;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.TextUtil;

public class SignOutDialog {

    public static void showSignOutDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.b);
        // Reuses the layout used by OptionDialogs.showTextDialog and UrlDialog, with ids M for the
        // message, x for the confirm button and w for the cancel button.
        dialog.setContentView(R.layout.t);

        TextView message = dialog.findViewById(R.id.M);
        message.setText(R.string.l);
        TextUtil.setFont(activity, message, "fonts/AvenirNextLTPro-DemiCn.otf");

        TextView settings = dialog.findViewById(R.id.x);
        TextUtil.setFont(activity, settings, "fonts/AvenirNextLTPro-Demi.otf");
        settings.setText(R.string.Z);
        settings.setOnClickListener(view -> {
            PressEffect.press(view, new AnimationCallback() {
                @Override public void onAnimationEnd() {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }

                    // restart is passed as the completion callback, so the app restarts only after
                    // logout reports completion.
                    SessionManager.getInstance().logoutUserAndIdGCM(activity, () -> {
                        SessionManager.getInstance().restart(activity);
                    });

                    // The fifth argument distinguishes the choice on the shared click event: 1
                    // here for signing out, 0 in the cancel handler.
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_SIGN_OUT_POPUP, null, null, null, 1, null);
                }

                @Override public void onAnimationStart() {}
            });
        });

        TextView cancel = dialog.findViewById(R.id.w);
        TextUtil.setFont(activity, cancel, "fonts/AvenirNextLTPro-Demi.otf");
        cancel.setText(R.string.X);
        cancel.setOnClickListener(view -> {
            PressEffect.press(view, new AnimationCallback() {
                @Override public void onAnimationEnd() {
                    // Unlike the confirm path, this dismiss has no isFinishing check.
                    dialog.dismiss();
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_SIGN_OUT_POPUP, null, null, null, 0, null);
                }

                @Override public void onAnimationStart() {}
            });
        });

        dialog.setOnShowListener(dialogInterface -> Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS_SIGN_OUT, null, null, null, 0, null));
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
