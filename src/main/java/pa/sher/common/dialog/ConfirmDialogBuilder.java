/*
 * Builds and shows a confirm dialog whose state (activity, texts, finishApp flag, callback) lives
 * in builder fields. The deprecated static helpers get a builder from the Hilt AppComponent entry
 * point, fill it and call show. Confirm plays a press effect and dismisses. Cancel plays a press
 * effect, dismisses and reports onSettings. Every dismiss routes through the dismiss listener into
 * dismissAndFinish, which reports onDismiss and, with finishApp set, ends the process. The
 * callback's onAccept fires when the dialog appears, not when the user confirms.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dagger.hilt.EntryPoints;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.ui.util.AnimationCallback;

public class ConfirmDialogBuilder {

    /**
     * When true, any dismiss of the dialog ends the app, whether it came from confirm or cancel.
     */
    protected boolean finishApp;

    /**
     * May be null; every callback call below is guarded.
     */
    protected DialogCallback callback;
    /**
     * Must be set before show(), which reads it unguarded to build the dialog and check
     * isFinishing.
     */
    protected Activity activity;
    protected String message;
    protected String title;

    /**
     * Run by the dialog's dismiss listener, which the confirm button reaches by dismissing. With
     * finishApp set, this ends the process.
     */
    private void dismissAndFinish(Activity activity, boolean finishApp, DialogCallback callback, DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (callback != null) {
            callback.onDismiss();
        }

        // Terminates the whole app process when requested
        if (finishApp) {
            activity.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    private void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void onConfirmClick(Dialog dialog, View view) {
        // pressAndRun runs the dismiss after the press effect. The dismiss then triggers
        // onDialogDismiss, which is where onDismiss and any app termination happen.
        PressEffect.pressAndRun(view, () -> {
            closeDialog(dialog);
        });
    }

    private void onCancelClick(Dialog dialog, View view) {
        PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                // This dismiss also fires the dismiss listener, so cancelling with finishApp set
                // ends the process too, besides reporting onSettings.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }

                if (callback != null) {
                    callback.onSettings();
                }
            }

            @Override
            public void onAnimationStart() {}
        });
    }

    private void onDialogDismiss(DialogInterface dialog) {
        dismissAndFinish(activity, finishApp, callback, dialog);
    }


    /**
     * onAccept is reported as soon as the dialog is shown, before either button is pressed.
     */
    private void onDialogShow(DialogInterface dialog) {
        if (callback != null) {
            callback.onAccept();
        }
    }

    @Deprecated
    public static void show(final Activity activity, String message) {
        show(activity, message, false);
    }

    @Deprecated
    public static void showDialog(final Activity activity, String title, String message,
                                  boolean finishApp, final DialogCallback callback) {
        // Each static call fetches a builder from the application's AppComponent, so these helpers
        // need the application to expose that Hilt entry point.
        AppComponent component = EntryPoints.get(activity.getApplicationContext(), AppComponent.class);
        ConfirmDialogBuilder builder = component.getConfirmDialogBuilder();
        builder.setActivity(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setFinishApp(finishApp);
        builder.setCallback(callback);
        builder.show();
    }

    @Deprecated
    public static void showDialog(Activity activity, String message,
                                  final DialogCallback callback) {
        // Passes a null title, so the title view keeps its layout state, and finishApp false, so
        // dismissing never ends the process.
        showDialog(activity, null, message, false, callback);
    }

    @Deprecated
    public static void show(final Activity activity, String message, boolean finishApp) {
        // Passes a null callback: no onAccept, onDismiss or onSettings is reported, and only the
        // finishApp flag has any effect.
        showDialog(activity, null, message, finishApp, null);
    }

    public ConfirmDialogBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ConfirmDialogBuilder setFinishApp(boolean finishApp) {
        this.finishApp = finishApp;
        return this;
    }

    public ConfirmDialogBuilder setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.p);

        // An empty or null title leaves the title view as the layout defines it. A non-empty title
        // is set and made visible only if the layout has that view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleTextView = dialog.findViewById(R.id.N);
            if (titleTextView != null) {
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
            }
        }

        TextView messageText = dialog.findViewById(R.id.M);
        messageText.setText(message);

        dialog.findViewById(R.id.C).setOnClickListener(view -> {
            onConfirmClick(dialog, view);
        });

        TextView cancel = dialog.findViewById(R.id.x);
        cancel.setText(R.string.Y);
        cancel.setOnClickListener(view -> {
            onCancelClick(dialog, view);
        });

        // Returning here skips both listeners and the show, so a finishing activity gets no dialog
        // and no callbacks.
        if (activity.isFinishing()) {
            return;
        }
        dialog.setOnDismissListener(dialogInterface -> {
            onDialogDismiss(dialogInterface);
        });

        dialog.setOnShowListener(dialogInterface -> {
            onDialogShow(dialogInterface);
        });
        dialog.show();
    }
}
