/*
 * Shows a sign-out prompt and, on confirmation, logs the account out and sends the user back to
 * the intro screen. The whole build-and-show runs inside runOnUiThread, so callers may invoke it
 * from any thread. Dismissing happens only inside the logout completion callback, after the intro
 * activity is started.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.core.AppRouter;
import pa.sher.common.util.FontLoader;

public class AuthPromptDialog {

    public static void showAuthDialog(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Everything below runs on the UI thread, so creating the dialog and touching its
                // views here is allowed even when showAuthDialog was called from a worker thread.
                final Dialog dialog = new Dialog(activity, R.style.b);
                dialog.setContentView(R.layout.q);
                TextView title = dialog.findViewById(R.id.a0);
                TextView text1 = dialog.findViewById(R.id.J2);
                TextView text2 = dialog.findViewById(R.id.r2);
                TextView buttonPositive = dialog.findViewById(R.id.x);
                TextView buttonNegative = dialog.findViewById(R.id.w);

                // Fonts alternate between the two faces: the title, second text and negative
                // button get one, and the first text and positive button get the other.
                Typeface tf = FontLoader.loadByPath(activity, "fonts/Roboto-Light.ttf");
                title.setTypeface(tf);
                tf = FontLoader.loadByPath(activity, "fonts/AvenirNextLTPro-Regular.otf");
                text1.setTypeface(tf);
                tf = FontLoader.loadByPath(activity, "fonts/Roboto-Light.ttf");
                text2.setTypeface(tf);
                tf = FontLoader.loadByPath(activity, "fonts/AvenirNextLTPro-Regular.otf");
                buttonPositive.setTypeface(tf);
                tf = FontLoader.loadByPath(activity, "fonts/Roboto-Light.ttf");
                buttonNegative.setTypeface(tf);

                buttonPositive.setOnClickListener(v -> {
                    // The dialog stays open until logout reports completion. Only then is the
                    // intro screen started, the dialog dismissed and the current activity
                    // finished.
                    AccountSession.logoutFromContext(activity, () -> {
                        Intent intent = new Intent(activity, AppRouter.getInstance().getIntroActivity());
                        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing intro
                        // instance in the task instead of stacking a new copy on them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        dialog.dismiss();
                        if (activity instanceof Activity) {
                            activity.finish();
                        }
                    });
                });

                buttonNegative.setOnClickListener(v -> {
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    }
                });
                // If the activity is already finishing, the dialog is built but never shown, so
                // neither click listener can fire.
                if (activity.isFinishing()) {
                    return;
                }
                dialog.show();
            }
        });
    }
}
