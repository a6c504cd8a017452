/*
 * Builds and shows a dialog that either opens the system settings screen or cancels, reporting
 * each outcome and every dismissal to an optional DialogCallback. It returns the shown dialog, or
 * null when the activity is already finishing.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import java.util.Objects;

import pa.sher.common.R;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.animation.PressEffect;

public class SettingsPromptDialog {

    public static Dialog createDialog(final Activity activity, final DialogCallback callback) {
        final Dialog dg = new Dialog(activity, R.style.b);
        dg.setContentView(R.layout.t);

        TextView title = dg.findViewById(R.id.M);
        title.setText(R.string.c0);

        TextView ok = dg.findViewById(R.id.x);
        ok.setText(R.string.h0);

        ok.setOnClickListener(v -> PressEffect.press(v, new AnimationCallback() {
            @Override
            public void onAnimationStart() { }

            @Override
            public void onAnimationEnd() {
                // Settings is launched before the dialog is dismissed and onSettings is called;
                // the dismissal also reaches onDismiss through the listener below.
                activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                if (!activity.isFinishing()) dg.dismiss();
                if (Objects.nonNull(callback)) callback.onSettings();
            }
        }));

        TextView cancel = dg.findViewById(R.id.w);
        cancel.setText(R.string.h);

        cancel.setOnClickListener(v -> PressEffect.press(v, new AnimationCallback() {
            @Override
            public void onAnimationStart() { }

            @Override
            public void onAnimationEnd() {
                if (!activity.isFinishing()) dg.dismiss();
                if (Objects.nonNull(callback)) callback.onCancel();
            }
        }));

        // Fires for every dismissal, including those made by the two buttons.
        dg.setOnDismissListener(dialogInterface -> {
            if (Objects.nonNull(callback)) callback.onDismiss();
        });

        // Callers must handle a null result, because a finishing activity gets no dialog.
        if (!(activity instanceof Activity) || !activity.isFinishing())
            dg.show();
        else return null;

        return dg;
    }
}
