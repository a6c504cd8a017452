/*
 * Shows an exit confirmation dialog whose two buttons act only after the press pulse ends. The
 * button bound to R.id.x just dismisses the dialog. The button bound to R.id.w tears down
 * SHomeConfigurer state for the activity and finishes it.
 */
package pa.sher.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import pa.sher.common.R;
import pa.sher.common.shome.SHomeConfigurer;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.util.TextUtil;
import pa.sher.common.animation.PressEffect;

public class ExitConfirmDialog
{
    public static void showExitDialog(final Activity activity)
    {
        final Dialog dialog = new Dialog(activity, R.style.b);
        dialog.setContentView(R.layout.s);

        final TextView title = dialog.findViewById(R.id.M);
        title.setText(R.string.k);

        // The demi-weight font is applied to the two buttons and the regular one to the title and
        // message.
        final String FONT_DEMI = "fonts/AvenirNextLTPro-Demi.otf";
        final String FONT_REGULAR = "fonts/AvenirNextLTPro-Regular.otf";

        TextUtil.setFont(activity, title, FONT_REGULAR);

        TextView message = dialog.findViewById(R.id.P);
        message.setText(R.string.j);

        TextUtil.setFont(activity, message, FONT_REGULAR);

        TextView ok = dialog.findViewById(R.id.x);

        TextUtil.setFont(activity, ok, FONT_DEMI);

        ok.setText(R.string.X);
        ok.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback()
        {
            @Override
            public void onAnimationStart() { }

            @Override
            public void onAnimationEnd()
            {
                // Dismissing is skipped once the activity is finishing, since this callback runs
                // about 200 ms after the tap.
                if (!activity.isFinishing())
                    dialog.dismiss();
            }
        }));

        TextView cancel = dialog.findViewById(R.id.w);

        TextUtil.setFont(activity, cancel, FONT_DEMI);

        cancel.setText(R.string.i);
        cancel.setOnClickListener(view -> PressEffect.press(view, new AnimationCallback()
        {
            @Override
            public void onAnimationStart() {}

            @Override
            public void onAnimationEnd()
            {
                // Teardown runs before finishing; finishAfterTransition needs API 21, so older
                // devices fall back to finish().
                SHomeConfigurer.destroy(activity);

                // Finish the activity with transition
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    activity.finishAfterTransition();
                else activity.finish();

                dialog.dismiss();
            }
        }));

        // Nothing is shown if the activity is already finishing.
        if (!activity.isFinishing())
            dialog.show();
    }
}
