/*
 * Draws a circle of the paint color that grows from an anchor point until it covers the bounds,
 * then shrinks away again once start() is called. Each draw() turns the time since startTime into
 * a progress value and draws a circle of radius progress times maxRadius. It then schedules run(),
 * whose invalidateSelf() leads to the next draw(), until progress leaves the range 0 to 1.
 * onBoundsChange() places the center by anchor and sizes maxRadius.
 */
package pa.sher.common.animation2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import pa.sher.common.util.BaseApplication;

/**
 * This drawable fades itself into view by growing a circle to reveal the color, and after {@link #start()}
 * hides itself again by shrinking the circle.
 * <p/>
 * It can be added to a View just like any other drawable.
 */
public class CircleRevealDrawable extends Drawable implements Runnable {

	/**
	 * Time the animation began; set on the first frame or by {@link #start()}.
	 */
	private long startTime = 0;
	/**
	 * This is the duration of the reveal animation, in milliseconds
	 */
	private long duration = 580;
	private RevealAnchor anchor;
	private Paint paint;

	private float centerX = 0;
	private float centerY = 0;

	/**
	 * Used as centerY for TOP_LEFT and TOP_RIGHT; bottomOffset is subtracted from the height for
	 * BOTOM_CENTER_HORIZONTAL, so -1 puts the center one pixel below the bottom edge.
	 */
	private float topOffset = 50;
	private float bottomOffset = -1;

	private long maxRadius = 0;
	private int frameDelay = 10;
	private RevealListener listener;
	private boolean started = false;

	public CircleRevealDrawable(Context context, int color, RevealAnchor anchor, long duration) {

		((BaseApplication) context.getApplicationContext()).getIcon();

		this.duration = duration;

		this.anchor = anchor;

		((BaseApplication) context.getApplicationContext()).setIcon(null);

		paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);

		scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
	}

	private float getProgress() {
		// The first call fixes the start time, so growth is timed from the first drawn frame
		// rather than from construction.
		if (startTime <= 0) {
			startTime = SystemClock.uptimeMillis();
		}

		float value = SystemClock.uptimeMillis() - startTime;
		// After start() progress runs backwards: with duration 580, 290 ms after start it is (580
		// - 290) / 580 = 0.5, and past 580 ms it turns negative.
		if (started) {
			return (duration - value) / duration;
		}
		return value / duration;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		// Backdating by one frame delay makes the first shrinking frame come out just under full
		// progress, so a circle is drawn instead of the full rectangle.
		startTime = SystemClock.uptimeMillis() - frameDelay;
		started = true;
		scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
	}

	public void setCenterX(float centerX) {
		this.centerX = centerX;
	}

	@Override
	public void draw(Canvas canvas) {

		float p = getProgress();

		// p is exactly 0 only on the frame that sets startTime, so onStart fires then; onEnd fires
		// on every draw at or past full progress.
		if (listener != null) {
			if (p == 0) {
				listener.onStart();
			} else if (p >= 1) {
				listener.onEnd();
			}
		}

		// Full progress fills the bounds and stops rescheduling; negative progress draws nothing
		// and also stops, leaving the drawable blank after the shrink.
		if (p >= 1) {
			canvas.drawRect(getBounds(), paint);
		} else if (p >= 0) {
			float radius = p * maxRadius;
			canvas.drawCircle(centerX, centerY, radius, paint);
			scheduleSelf(this, SystemClock.uptimeMillis() + frameDelay);
		}
	}

	public void setCenterY(float centerY) {
		this.centerY = centerY;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);

		int width = bounds.width();
		int height = bounds.height();

		// POINT has no case, so it keeps whatever setCenterX and setCenterY stored.
		switch (anchor) {
			case BOTOM_CENTER:
				centerX = width / 2;
				centerY = height / 2;
				break;
			case BOTOM_CENTER_HORIZONTAL:
				centerX = width / 2;
				centerY = height - bottomOffset;
				break;
			case TOP_LEFT:
				centerX = bounds.left + 90;
				centerY = topOffset;
				break;
			case TOP_RIGHT:
				centerX = bounds.right - 90;
				centerY = topOffset;
				break;
		}

		// The bounds diagonal is the largest radius ever needed; for 300 by 400 bounds it is 500.
		maxRadius = (long) Math.sqrt(width * width + height * height);
	}

	@Override
	public void run() {
		invalidateSelf();
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public enum RevealAnchor {
		TOP_LEFT,
		TOP_RIGHT,
		BOTOM_CENTER_HORIZONTAL,
		BOTOM_CENTER,
		POINT,
	}

	public interface RevealListener {
		void onStart();

		void onEnd();
	}

}
