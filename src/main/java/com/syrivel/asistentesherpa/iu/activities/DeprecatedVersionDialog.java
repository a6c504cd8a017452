/*
 * Shows a card dialog with a message and two buttons, and every way out of it ends the app's
 * process. The confirm button opens the given url in a viewer and then dismisses the dialog. The
 * cancel button kills the process directly. The dismiss listener kills it on any dismissal, so
 * opening the url is followed by exit too. Nothing is shown when the activity is already
 * finishing.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;

import text.util.TextMatcher;

import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.NetworkUtils;
import pa.sher.common.util.TextUtil;
import pa.sher.common.animation.PressEffect;

public final class DeprecatedVersionDialog {

    public static void show(final Activity activity, String tittle, String description, final String url) {
        final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);

        dialog.setContentView(R.layout.droid_dialog_card);

        TextView des = dialog.findViewById(R.id.card_message);
        des.setText(description);

        TextView ok = dialog.findViewById(R.id.card_ok);
        ok.setText(R.string.plural_ir_store);
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each button acts in onAnimationEnd, so the press animation completes before the
                // dialog reacts.
                PressEffect.press(view, new AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {

                        try {
                            // A view intent is started only when TextMatcher.isBlankString(url) is false. A missing
                            // handler is logged, and the dialog still closes.
                            if (!TextMatcher.isBlankString(url)) {
                                Intent i = new Intent("android.intent.action.VIEW");
                                i.setData(Uri.parse(NetworkUtils.withHttpPrefix(url)));
                                activity.startActivity(i);
                            }
                        } catch (ActivityNotFoundException anf) {
                            FileLogger.logErrorWithException("Error statrting activity.", anf);
                        }

                        // Dismissing here fires the dismiss listener below, so the view intent is
                        // started first and the process ends right after.
                        if (!activity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onAnimationStart() {
                    }
                });
            }
        });

        TextView cancel = dialog.findViewById(R.id.card_cancel);
        TextUtil.setFont(activity, cancel, "fonts/AvenirNextLTPro-Demi.otf");
        cancel.setText(R.string.cancelar);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PressEffect.press(view, new AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        // The process is killed first, and finish and System.exit follow as
                        // further ways to end it.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        activity.finish();
                        System.exit(0);
                    }

                    @Override
                    public void onAnimationStart() {
                    }
                });
            }
        });

        // This listener fires on any dismissal or cancel, including the one after the url is
        // opened, so the app cannot continue past this dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                android.os.Process.killProcess(android.os.Process.myPid());
                activity.finish();
                System.exit(0);
            }
        });

        // Showing on a finishing activity is skipped. An exception from show, such as a window
        // token that is already gone, is logged at debug level and not thrown.
        if (!activity.isFinishing()) {
            try {
                dialog.show();
            } catch (Exception e) {
                FileLogger.logDebug("Exception showing deprecated dialog", e);
            }
        }

    }
}
