package pa.sher.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Objects;

/**
 * Rotation helpers for groups of views, using the center of each view as the pivot.
 */
public class RotateAnimations
{
	/**
	 * Applies {@code ObjectAnimator.ofFloat} animation with degrees {@code degrees} on
	 * the views in {@code componentArray}, repeated {@code repeatCount} times
	 * with duration {@code duration}
	 * <p>
	 * This method applies rotation to each non-null view by
	 * animating its {@code rotation} attribute from 0 to {@code degrees}
	 *
	 * @param degrees       the rotation, in degrees, that the view reaches
	 * @param duration      the duration of spin animation, i.e.
	 *                      the interval of time that the rotation will occur
	 * @param repeatCount   the number of times the animation is repeated
	 * @param componentArray array of views to apply animation on
	 */
	public static void spinGroup(float degrees, long duration, int repeatCount,
								 View[] componentArray)
		{
			// Null entries are skipped. Each view gets its own animator and listener, so the
			// visibility loops run once per animated view.
			View[] thisArray = componentArray;

			for (View thisView: thisArray)
			    if (Objects.nonNull(thisView)) {
				    // Always animates from 0 to degrees, whatever the current rotation. The view
				    // keeps the final rotation afterwards, and each repeat restarts from 0.
				    ObjectAnimator obj = ObjectAnimator.ofFloat(thisView, "rotation", 0F, degrees);

				    obj.setInterpolator(new LinearInterpolator()); // a constant rate change
				    // ObjectAnimator.INFINITE here makes the spin loop until cancelled.
				    obj.setRepeatCount(repeatCount);
				    obj.setDuration(duration); // duration of the animation in milliseconds

				    obj.addListener(new AnimatorListenerAdapter() {
					    @Override
					    public void onAnimationStart(Animator animation) {
						    for (View view : thisArray)
							    if (Objects.nonNull(view))
								    view.setVisibility(View.VISIBLE);
					    }

					    @Override
					    public void onAnimationEnd(final Animator animation) {
						    for (View view : thisArray)
							    if (Objects.nonNull(view))
								    view.setVisibility(View.VISIBLE);
					    }
				    });

				    obj.start(); // start the animation.
			    }
		}

	/**
	 * Applies a rotation animation on the views in {@code componentArray}
	 * using a {@code RotateAnimation} with duration {@code duration}
	 * <p>
	 * The views rotate from {@code -degrees} degrees back to their original angle,
	 * around their own center.
	 *
	 * @param degrees       the number of degrees from which
	 *                      the views rotate back to their original angle
	 * @param duration      the duration of spin animation, i.e.
	 *                      the interval of time that the rotation will occur
	 * @param componentArray array of views to apply animation on
	 */
	public static void rotateGroup(long degrees, long duration, View[] componentArray)
	{
		final View[] thisArray = componentArray;

		// Runs from -degrees back to 0. For example, degrees = 90 starts the view turned 90
		// degrees counter-clockwise and ends it upright. Nothing stays rotated afterwards.
		RotateAnimation obj = new RotateAnimation(0.0f - degrees, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f); //Setup animation with -angle degrees

		obj.setInterpolator(new LinearInterpolator()); // a constant rate change
		obj.setRepeatCount(0);
		obj.setDuration(duration); //duration of the animation in milliseconds

		obj.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				// Unlike spinGroup, null entries are not skipped here, so every element must be
				// non-null.
				for (View view: thisArray)
					view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) { }

			@Override
			public void onAnimationEnd(final Animation animation)
			{
				for (View view: thisArray)
					view.setVisibility(View.VISIBLE);
			}
		});

		// One RotateAnimation instance is shared by all views, so they share its timing and
		// listener.
		for (View view: componentArray)
			view.startAnimation(obj); //start the animation.
	}
}
