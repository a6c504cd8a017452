/*
 * Callback pair that ViewAnimations.scaleBounce calls as its return scale starts and ends.
 */
package pa.sher.common.ui.util;

public interface AnimationCallback {
	void onAnimationStart();
	void onAnimationEnd();
}
