/*
 * Plays a two-phase press pulse on a view: 100 ms of scaling about its center to the target
 * factors, then 100 ms back. Each phase is timed by a delayed post on the view rather than by an
 * animation listener. The other methods only pick the factors, interpolator and callback and pass
 * them to scaleAnimate.
 */
package pa.sher.common.animation;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import java.util.Objects;

import pa.sher.common.ui.util.AnimationCallback;

public class PressEffect
{
	public static void scaleAnimate(final View view, final float fromX, final float toX,
									final float fromY, final float toY, final AnimationCallback callback, Interpolator interpolator)
	{
		// Pivots of 0.5 relative to self keep the center fixed, so at 0.95 a 200 px wide view ends
		// 190 px wide, 5 px in from each side.
		final ScaleAnimation scale1 = new ScaleAnimation(fromX, toX, fromY, toY, ScaleAnimation.RELATIVE_TO_SELF,
				0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scale1.setDuration(100);
		scale1.setFillAfter(true);

		if (Objects.nonNull(interpolator))
			scale1.setInterpolator(interpolator);

		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.clearAnimation();
				// Runs at the reversal, about 100 ms after the call; callback is called without a
				// null check, so it must not be null.
				callback.onAnimationStart();

				final ScaleAnimation scale2 = new ScaleAnimation(toX, fromX, toY, fromY, ScaleAnimation.RELATIVE_TO_SELF,
						0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

				scale2.setDuration(100);
				scale2.setFillAfter(true);

				if (Objects.nonNull(interpolator))
					scale2.setInterpolator(interpolator);

				view.postDelayed(new Runnable() {
					@Override
					public void run()
					{
						view.clearAnimation();

						callback.onAnimationEnd();
					}
				}, scale2.getDuration());

				view.startAnimation(scale2);
			}
		}, scale1.getDuration());
		view.startAnimation(scale1);
	}

	public static void scaleAndRun(View view, float x, float y, Interpolator interpolator, final Runnable r)
	{
		PressEffect.scaleAnimate(view, 1.0f, x, 1.0f, y, new AnimationCallback()
		{
			@Override
			public void onAnimationStart() { }

			@Override
			public void onAnimationEnd()
			{
				if (Objects.nonNull(r))
				    r.run();
			}
		}, interpolator);
	}

	public static void pressAndRun(View view, final Runnable toRun)
	{
	    scaleAndRun(view, 0.95F, 0.95F, null, toRun);
	}

	public static void press(View view, final AnimationCallback animationCallback)
	{
		scaleAnimate(view, 1.0f, 0.95f, 1.0f, 0.95f, animationCallback, null);
	}
}
