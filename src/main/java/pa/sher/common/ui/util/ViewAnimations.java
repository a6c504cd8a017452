/*
 * Static view effects: a two-phase scale bounce, a fade-and-scale entrance, temporary disabling,
 * square or plain bitmap capture, keyboard hiding and an endless pulse. scaleBounce chains its two
 * 100 ms ScaleAnimations with postDelayed instead of animation listeners and calls the callback
 * around the second phase. pulseView keeps its animator only in the view's tag under
 * pulse_animator.
 */
package pa.sher.common.ui.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;

import pa.sher.common.R;

public final class ViewAnimations {

	public static void scaleBounce(final View button, final float fromX, final float toX, final float fromY, final float toY, final AnimationCallback callback) {
		// Pivot at the view's centre; fill-after holds the shrunken scale until clearAnimation
		// removes it.
		ScaleAnimation downscale = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		downscale.setDuration(100);
		downscale.setFillAfter(true);
		// The next phase is timed by a post after the animation's duration, so it follows the
		// message queue rather than the animation's real end.
		button.postDelayed(new Runnable() {
			@Override
			public void run() {
				button.clearAnimation();
				// The callback must be non-null; onAnimationStart marks the start of the return
				// phase, not the first shrink.
				callback.onAnimationStart();
				ScaleAnimation retreat = new ScaleAnimation(toX, fromX, toY, fromY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				retreat.setDuration(100);
				retreat.setFillAfter(true);
				button.postDelayed(new Runnable() {
					@Override
					public void run() {
						button.clearAnimation();
						callback.onAnimationEnd();
					}
				}, retreat.getDuration());
				button.startAnimation(retreat);
			}
		}, downscale.getDuration());
		button.startAnimation(downscale);
	}


	@Deprecated
	public static void scaleBounceDefault( final View button, AnimationCallback callback) {
		// Shrinks to 95% around the centre and back.
		scaleBounce(button, 1, 0.95f, 1, 0.95f, callback);
	}

	@Deprecated
	public static void fadeScaleIn(View v) {
		// Preparar vista
		v.setAlpha(0f);
		// Starts invisible and collapsed; the overshoot interpolator grows it slightly past full
		// size before it settles.
		v.setScaleX(0f);
		v.setScaleY(0f);

		// Animar
		v.animate()
				.alpha(1f)
				.scaleX(1f)
				.scaleY(1f)
				.setDuration(400)
				.setInterpolator(new OvershootInterpolator())
				.start();
	}

	//metodo complementario para deshabilitar temporalmente la vista
	@Deprecated
	public static void disableTemporarily(View v) {
		// Disables for 300 ms.
		disableFor(v, 300);
	}

	@Deprecated
	public static void disableFor(View v, long millis) {
		v.setEnabled(false);
		// Re-enables after the delay even if other code disabled the view in between.
		v.postDelayed(() -> v.setEnabled(true), millis);
	}

	@Deprecated
	public static Bitmap captureBitmap(View view, boolean center) {
		// Uses the measured size, so the view must already be measured; a zero width or height
		// makes createBitmap throw.
		int viewHeight = view.getMeasuredHeight();
		int viewWidth = view.getMeasuredWidth();
		int left = 0;
		int top = 0;
		if (center) {
			// In centre mode the bitmap is a square of the larger side, e.g. a 300x200 view gives
			// 300x300 with top = (300 - 200) / 2 = 50.
			viewHeight = Math.max(view.getMeasuredHeight(), view.getMeasuredWidth());
			viewWidth = viewHeight;
			// True only when height exceeds width; a square view takes the else branch with top 0.
			boolean portrait = viewHeight != view.getMeasuredWidth();
			if (portrait) {
				left = (viewHeight - view.getMeasuredWidth()) / 2;
			} else {
				top = (viewHeight - view.getMeasuredHeight()) / 2;
			}
		}

		// ARGB_4444 keeps 4 bits per channel, half the memory of ARGB_8888 with reduced colour
		// depth.
		Bitmap bmp = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPaint(paint);
		if (center) {
			Paint whitePaint = new Paint();
			whitePaint.setColor(Color.WHITE);
			whitePaint.setStyle(Paint.Style.FILL);
			// Overpaints the transparent fill, so the side bars around a centred view come out
			// white.
			canvas.drawPaint(whitePaint);
			canvas.translate(left, top);
		}
		view.draw(canvas);
		if (center) {
			canvas.translate(-left, -top);
		}
		return bmp;
	}

	public static void hideKeyboard(Activity activity) {
		if (activity != null) {
			// Acts only when a view in the activity has focus, using that view's window token.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			View v = activity.getCurrentFocus();
			if (v != null && imm != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}


	@Deprecated
	public static void pulseView(View view) {
		// A null view is ignored.
		if (view == null) return;

		ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
				PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.85f, 1.0f),
				PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.85f, 1.0f)
		);
		pulse.setDuration(400);
		// Repeats until someone cancels it through the animator stored in the view's tag.
		pulse.setRepeatCount(ValueAnimator.INFINITE);
		pulse.setRepeatMode(ValueAnimator.RESTART);
		pulse.start();

		// Guarda la animación en el tag
		view.setTag(R.id.pulse_animator, pulse);
	}
}
