/*
 * Creates a full-screen loading dialog with three dot images, lit one at a time by a repeating
 * ValueAnimator. Instances come from the Hilt AppComponent, and the deprecated static helper
 * reaches one that way. The animator lives as long as the dialog: dismissing the dialog cancels
 * it. The method returns null instead of a dialog when the activity is finishing or destroyed.
 */
package pa.sher.common.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import dagger.hilt.EntryPoints;

import pa.sher.common.R;
import pa.sher.common.di.AppComponent;

public class LoadingDialog {

    /**
     * Holds no state; the context argument is not kept.
     */
    public LoadingDialog(Context context) {

    }

    @Deprecated
    public static Dialog showLoading(Context context, Activity activity) {
        AppComponent component = EntryPoints.get(
                context.getApplicationContext(), AppComponent.class);
        // Returns whatever createLoadingDialog returns, so callers must handle null when the
        // activity is going away.
        return component.getLoadingDialog().createLoadingDialog(activity);
    }

    public Dialog createLoadingDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.a);
        dialog.setContentView(R.layout.loading_dialog);
        Window window = dialog.getWindow();
        // Stretches the dialog window to fill both dimensions, so the overlay covers the whole
        // screen.
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS exists from API 21, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        final ImageView circleOne = dialog.findViewById(R.id.n2);
        final ImageView circleTwo = dialog.findViewById(R.id.o2);
        final ImageView circleThree = dialog.findViewById(R.id.p2);

        // Cycles the highlighted dot across the three indicators
        final ValueAnimator loadingAnimator = ValueAnimator.ofInt(0, 1, 2, 3);
        // The values 0 to 3 are spread over 900 ms and restart forever, so each stage lasts about
        // 225 ms. Stage 3 changes nothing, which leaves the third dot lit through the last quarter
        // of each cycle.
        loadingAnimator.setDuration(900);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.start();
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int stage = (int) animation.getAnimatedValue();
                if (stage == 0) {
                    circleOne.setImageResource(R.drawable.loading_circle_on);
                    // Each image's tag records the drawable just set, so code holding the view can
                    // tell which dot is lit without inspecting the drawable.
                    circleOne.setTag(R.drawable.loading_circle_on);
                    circleTwo.setImageResource(R.drawable.loading_circle_off);
                    circleTwo.setTag(R.drawable.loading_circle_off);
                    circleThree.setImageResource(R.drawable.loading_circle_off);
                    circleThree.setTag(R.drawable.loading_circle_off);
                } else if (stage == 1) {
                    circleOne.setImageResource(R.drawable.loading_circle_off);
                    circleOne.setTag(R.drawable.loading_circle_off);
                    circleTwo.setImageResource(R.drawable.loading_circle_on);
                    circleTwo.setTag(R.drawable.loading_circle_on);
                    circleThree.setImageResource(R.drawable.loading_circle_off);
                    circleThree.setTag(R.drawable.loading_circle_off);
                } else if (stage == 2) {
                    // The first dot is not reset here because stage 1 already turned it off
                    // earlier in the same cycle.
                    circleTwo.setImageResource(R.drawable.loading_circle_off);
                    circleTwo.setTag(R.drawable.loading_circle_off);
                    circleThree.setImageResource(R.drawable.loading_circle_on);
                    circleThree.setTag(R.drawable.loading_circle_on);
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cancelling on dismiss stops the infinite animator from holding the dot views
                // after the dialog closes.
                loadingAnimator.cancel();
            }
        });

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
            return dialog;
        }
        // The dialog is never shown in this case, so its dismiss listener cannot run and the
        // animator has to be cancelled here.
        loadingAnimator.cancel();
        return null;
    }
}
