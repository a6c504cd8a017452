/*
 * Static helpers for two custom dialogs. showTextDialog shows a message built from a label's name,
 * with settings and cancel buttons that report to a DialogCallback. showOptions shows up to four
 * option rows, each wired through bindOption. Each row reports its own view id to an
 * OptionListener after the press effect finishes and the dialog is dismissed. Both dialogs are
 * shown only while the activity is not finishing.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.data.model.Label;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.TextUtil;

public class OptionDialogs {

    /**
     * Sets a row's text and font and sets its click handling to press effect, then dismiss, then
     * report. The listener receives the clicked view's id (R.id), not the text resource passed as
     * textId.
     */
    private static void bindOption(Activity activity, OptionListener listener, Dialog dialog, TextView view, int textId, boolean enabled) {
        view.setText(textId);
        TextUtil.setFont(activity, view, "fonts/AvenirNextLTPro-Regular.otf");
        view.setOnClickListener(v -> PressEffect.press(v, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                listener.onOptionSelected(v.getId());
            }

            @Override
            public void onAnimationStart() {}
        }));
        // A row passed enabled false is still bound and visible; its disabled state stops it from
        // receiving clicks.
        view.setEnabled(enabled);
    }

    public static void showTextDialog(final Activity activity, Label label, int stringResId, final DialogCallback callback) {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.t);

        TextView message = dialog.findViewById(R.id.M);
        // stringResId must be a format string with a placeholder for the label name. For example,
        // "Unfollow %s?" with the name "News" gives "Unfollow News?".
        message.setText(activity.getString(stringResId, label.getName()));
        TextUtil.setFont(activity, message, "fonts/AvenirNextLTPro-DemiCn.otf");

        TextView settings = dialog.findViewById(R.id.x);
        TextUtil.setFont(activity, settings, "fonts/AvenirNextLTPro-Demi.otf");
        settings.setText(R.string.Z);
        settings.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                if (callback != null) {
                    // onSettings is reported before the dismiss, and the dismiss then also
                    // triggers onDismiss through the listener below.
                    callback.onSettings();
                }
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationStart() {}
        }));

        TextView cancel = dialog.findViewById(R.id.w);
        TextUtil.setFont(activity, cancel, "fonts/AvenirNextLTPro-Demi.otf");
        cancel.setText(R.string.X);
        cancel.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                if (callback != null) {
                    // Cancel reports onCancel and then, through the dismiss, onDismiss as well.
                    callback.onCancel();
                }

                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationStart() {}
        }));

        dialog.setOnDismissListener(dialogInterface -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });

        dialog.setOnShowListener(dialogInterface -> {
            if (callback != null) {
                // onAccept marks the dialog appearing, not a button choice.
                callback.onAccept();
            }
        });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static void showOptions(Activity activity, OptionListener listener,
                                   boolean type1Enabled, boolean type2Enabled, boolean type3Enabled, boolean type4Enabled) {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.option_dialog);

        TextView type1 = dialog.findViewById(R.id.s0);
        bindOption(activity, listener, dialog, type1, R.string.z1, type1Enabled);

        TextView type2 = dialog.findViewById(R.id.t0);
        bindOption(activity, listener, dialog, type2, R.string.x1, type2Enabled);

        TextView type3 = dialog.findViewById(R.id.u0);
        View view = dialog.findViewById(R.id.v0);
        // The third option and its separator are only shown when enabled in the configuration
        if (BuildConfigManager.getInstance().isExtraOptionEnabled()) {
            bindOption(activity, listener, dialog, type3, R.string.L0, type3Enabled);
        } else {
            type3.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        TextView type4 = dialog.findViewById(R.id.w0);
        bindOption(activity, listener, dialog, type4, R.string.y1, type4Enabled);

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public interface OptionListener {
        /**
         * resId is the id of the clicked row view, so implementations compare it with the row ids
         * such as R.id.s0 or R.id.w0.
         */
        void onOptionSelected(int resId);
    }
}
