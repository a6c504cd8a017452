package pa.sher.common.animation2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * Listens for when this {@link AnimationDrawable} is started or stopped. We need the duration of the animation
 * to calculate when the animation has stopped.
 */
public abstract class TimedAnimationDrawable extends AnimationDrawable {

	/**
	 * Copies every frame with its own duration, so getTotalDuration matches the wrapped animation.
	 */
	public TimedAnimationDrawable(AnimationDrawable animation) {
		for (int frame = 0; frame < animation.getNumberOfFrames(); frame++) {
			addFrame(animation.getFrame(frame), animation.getDuration(frame));
		}
	}

	Handler handler;

	public long getTotalDuration() {
		int totalDuration = 0;
		for (int i = 0; i < getNumberOfFrames(); i++) {
			totalDuration += getDuration(i);
		}
		return totalDuration;
	}

	@Override
	public void start() {
		super.start();

		// The Handler binds to the calling thread's Looper, so start() must run on a thread that
		// has one, and both callbacks run on that thread.
		handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				onStarted();
			}
		});

		// onFinished fires once, after one pass through all frames, whether or not the animation
		// loops.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onFinished();
			}
		}, getTotalDuration());
	}

	public abstract void onStarted();

	public abstract void onFinished();
}
