/*
 * A layout that inflates view_tutorial_voice into itself and drives its arc_view child. It shows
 * one of the frameImages chosen by a progress value and animates the arc's rangeArc from 0 to 360.
 * arcView is only set in onFinishInflate, so playArc and setProgress do nothing before inflation
 * finishes. Frame changes are posted to arcView, so the image change runs on the UI thread.
 */
package pa.sher.common.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pa.sher.common.R;

public class TutorialVoice extends RelativeLayout {

    /**
     * 42 frames in display order; frame n is stored at index n - 1.
     */
    private static final int[] frameImages = new int[] {
            R.drawable.voice_frame_1, R.drawable.voice_frame_2, R.drawable.voice_frame_3,
            R.drawable.voice_frame_4, R.drawable.voice_frame_5, R.drawable.voice_frame_6,
            R.drawable.voice_frame_7, R.drawable.voice_frame_8, R.drawable.voice_frame_9,
            R.drawable.voice_frame_10, R.drawable.voice_frame_11, R.drawable.voice_frame_12,
            R.drawable.voice_frame_13, R.drawable.voice_frame_14, R.drawable.voice_frame_15,
            R.drawable.voice_frame_16, R.drawable.voice_frame_17, R.drawable.voice_frame_18,
            R.drawable.voice_frame_19, R.drawable.voice_frame_20, R.drawable.voice_frame_21,
            R.drawable.voice_frame_22, R.drawable.voice_frame_23, R.drawable.voice_frame_24,
            R.drawable.voice_frame_25, R.drawable.voice_frame_26, R.drawable.voice_frame_27,
            R.drawable.voice_frame_28, R.drawable.voice_frame_29, R.drawable.voice_frame_30,
            R.drawable.voice_frame_31, R.drawable.voice_frame_32, R.drawable.voice_frame_33,
            R.drawable.voice_frame_34, R.drawable.voice_frame_35, R.drawable.voice_frame_36,
            R.drawable.voice_frame_37, R.drawable.voice_frame_38, R.drawable.voice_frame_39,
            R.drawable.voice_frame_40, R.drawable.voice_frame_41, R.drawable.voice_frame_42
    };
    private ArcView arcView;
    private float scale = 1.0f;
    private float offset = 0;

    private void initView(Context context, AttributeSet attrs) {
        ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_tutorial_voice, this);
    }

    private void showFrame(int frame) {
        // Takes a 1-based frame from 1 to 42; 0 or anything above 42 would index outside the
        // array.
        arcView.setCurrentImage(frameImages[frame - 1]);
        arcView.invalidate();
    }

    public void playArc(long duration, long startDelay) {
        if (arcView == null) return;
        // ObjectAnimator sets "rangeArc" through ArcView's setRangeArc, so that setter must keep
        // its name for the animation to run.
        ValueAnimator animator = ObjectAnimator.ofFloat(arcView, "rangeArc", 0, 360);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.start();
    }

    // Maps a value in [0, 1] to one of the frames (1-based).
    public void setProgress(final float value) {
        if (arcView == null) return;
        // Each frame covers 1/42 of the range, about 0.0238.
        double frameRange = 1.0/frameImages.length;
        int frame = 0;
        // Stops at the first frame whose upper bound exceeds value, giving floor(value * 42) + 1.
        // For 0.1 the loop passes frame 4 (0.1 >= 0.095) and stops at frame 5 (0.1 < 0.119).
        // Because do-while runs at least once, 0 or negative values give frame 1.
        do {
            frame++;
        } while (value >= frameRange * frame);
        // A value of 1 or more can step past 42, so the frame is clamped to the last one.
        final int showFrame = Math.min(frame, frameImages.length);
        arcView.post(() -> showFrame(showFrame));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child exists only after inflation, so it is looked up here and reset to an empty arc
        // showing the first frame.
        arcView = findViewById(R.id.arc_view);
        arcView.setRangeArc(0);
        arcView.setCurrentImage(R.drawable.voice_frame_1);
    }

    public TutorialVoice(final Context context) {
        super(context);
        // initView ignores attrs and only inflates the child layout.
        initView(context, null);
    }

    public TutorialVoice(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TutorialVoice(final Context context, final AttributeSet attrs, final int style) {
        super(context, attrs, style);
        initView(context, attrs);
    }
}
