/*
 * Base for notification screens that can overlay a share recommendation and route user actions.
 * scheduleShareRecommendation waits 500 ms, logs an analytics event and calls showNotification,
 * which inflates the overlay into the given root and runs staggered fade and slide animators. Two
 * of those pulse forever, so they are kept in fields and cancelled by clearViews and
 * onDestroyView. handleAction reads bundle flags and either dismisses, by cancelling the system
 * notification and asking the host container to remove this fragment, or calls a subclass hook.
 */
package pa.sher.common.fragments;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.ui.activities.ActNotificationContainer;

/**
 * Base fragment for notification screens hosted by {@link ActNotificationContainer}.
 * It can show an animated share recommendation overlay.
 */
public abstract class NotificationFragment extends Fragment {

	protected View notificationView = null;
	protected View shareView = null;

	/**
	 * Hold the two infinitely repeating pulse animators so they can be cancelled; the one-shot
	 * animators end on their own.
	 */
	private ObjectAnimator shareFadeAnimator = null;
	private ObjectAnimator tipFadeAnimator = null;

	private void showNotification(FrameLayout rootView, String message) {
		if(getActivity() == null || getActivity().isFinishing()) return;
		
		final Resources res = getActivity().getResources();

		final float slideDistance = res.getDimension(R.dimen.i);

		final View collapsedShareView;

		notificationView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.notification_fragment, rootView, false);
		// Sizing the overlay to the root's height before adding it makes it cover the whole root;
		// that height is only non-zero once the root has been laid out.
		notificationView.getLayoutParams().height = rootView.getHeight();
		rootView.addView(notificationView);

		collapsedShareView = notificationView.findViewById(R.id.Z1);

		collapsedShareView.setAlpha(0);

		// This replaces the view stored by scheduleShareRecommendation, so clearViews later acts
		// on the overlay's own view.
		shareView  = notificationView.findViewById(R.id.r);

		shareView.setAlpha(0);

		TextView tipTV = notificationView.findViewById(R.id.w2);

		tipTV.setText(message);
		tipTV.setAlpha(0);
		final View fadeOutView = notificationView.findViewById(R.id.b0);

		// The backdrop view is optional in the layout; when present it fades to half opacity.
		if (fadeOutView != null) {
			final ObjectAnimator sceneReveal = ObjectAnimator.ofFloat(fadeOutView, "alpha", 0, .5f);
			sceneReveal.setDuration(400);
			sceneReveal.start();
		}

		// The timeline from here: the collapsed view fades in over 500 to 900 ms, the share view
		// slides up by slideDistance and fades in over 600 to 1000 ms, and the tip follows over
		// 700 to 1100 ms.
		final ObjectAnimator fadeCollapsedShareAnimation = ObjectAnimator.ofFloat(collapsedShareView, "alpha", 0, 1);
		fadeCollapsedShareAnimation.setDuration(400);
		fadeCollapsedShareAnimation.setStartDelay(500);
		fadeCollapsedShareAnimation.start();

		final ObjectAnimator transHistorySlideY = ObjectAnimator.ofFloat(shareView, "translationY", slideDistance, 0);
		transHistorySlideY.setDuration(400);
		transHistorySlideY.setStartDelay(600);
		transHistorySlideY.start();
		final ObjectAnimator transHistoryFadeIn = ObjectAnimator.ofFloat(shareView, "alpha", 0, 1);
		transHistoryFadeIn.setDuration(400);
		transHistoryFadeIn.setStartDelay(600);
		transHistoryFadeIn.start();

		// From 1200 ms the share view pulses between full and half opacity, 500 ms each way, until
		// cancelled.
		final ObjectAnimator transHistoryFade = ObjectAnimator.ofFloat(shareView, "alpha", 1, .5f);
		transHistoryFade.setDuration(500);
		transHistoryFade.setRepeatCount(Animation.INFINITE);
		transHistoryFade.setRepeatMode(Animation.REVERSE);
		transHistoryFade.setStartDelay(1200);
		transHistoryFade.start();
		shareFadeAnimator = transHistoryFade;

		final ObjectAnimator animTipSlideY = ObjectAnimator.ofFloat(tipTV, "translationY", slideDistance, 0);
		animTipSlideY.setDuration(400);
		animTipSlideY.setStartDelay(700);
		animTipSlideY.start();
		final ObjectAnimator animTipFade = ObjectAnimator.ofFloat(tipTV, "alpha", 0, 1);
		animTipFade.setDuration(400);
		animTipFade.setStartDelay(700);
		animTipFade.start();

		// The tip pulses on the same schedule as the share view.
		final ObjectAnimator tipFadeAnimation = ObjectAnimator.ofFloat(tipTV, "alpha", 1, .5f);
		tipFadeAnimation.setDuration(500);
		tipFadeAnimation.setRepeatCount(Animation.INFINITE);
		tipFadeAnimation.setRepeatMode(Animation.REVERSE);
		tipFadeAnimation.setStartDelay(1200);
		tipFadeAnimation.start();
		tipFadeAnimator = tipFadeAnimation;
	}

	protected void dismiss() {
		removeNotification(getActivity(), null);
	}

	public void removeNotification(Context context, final Runnable onAnimationEnd) {
		// Only an ActNotificationContainer host can remove the fragment; a null or other context,
		// as when dismiss() runs while detached, does nothing.
		if (context instanceof ActNotificationContainer) {
			NotificationManager notificationManager = (NotificationManager) FacebookSdk.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			// The arguments must be set whenever the host is a container; getInt gives 0 if the
			// key is absent.
			int notificationID = getArguments().getInt("notificationFLOW");
			if (notificationManager != null) {
				notificationManager.cancel(notificationID);
			}
			((ActNotificationContainer) context).removeNotificationFragment(this, onAnimationEnd);
		}
	}

	private void cancelRepeatingAnimators() {
		if (shareFadeAnimator != null) {
			shareFadeAnimator.cancel();
			shareFadeAnimator = null;
		}
		if (tipFadeAnimator != null) {
			tipFadeAnimator.cancel();
			tipFadeAnimator = null;
		}
	}

	@Override
	public void onDestroyView() {
		cancelRepeatingAnimators();
		super.onDestroyView();
	}

	protected void clearViews() {
		cancelRepeatingAnimators();
		// Pulses are cancelled first so nothing keeps animating views that are being dropped; the
		// overlay must still have a parent here.
		if(notificationView != null) {
			((ViewGroup) notificationView.getParent()).removeView(notificationView);
			notificationView = null;
		}

		if(shareView != null) {
			// Restores full opacity because a cancelled pulse can leave the share view partly
			// faded.
			shareView.setAlpha(1);
			shareView = null;
		}
	}

	protected void handleAction(Bundle data) {
		boolean closeNotification = data.getBoolean("closeNotification", false);
		boolean followNotification = data.getBoolean("followNotification", false);

		// Missing flags read as false; closing wins over following when both are set, and anything
		// else goes to onOtherNotification.
		if (closeNotification) {
			dismiss();
		} else if (followNotification) {
			onFollowNotification(getActivity(), data);
		} else {
			onOtherNotification(data);
		}
	}

	/**
	 * Always true here; subclasses can override it.
	 */
	public boolean canDismiss() {
		return true;
	}

	/**
	 * Handles an action that neither closes nor follows the notification.
	 *
	 * @param sharedExtrasBundle Some data that might be needed by other intents
	 */
	public abstract void onOtherNotification(Bundle sharedExtrasBundle);

	/**
	 * Handles an action that asks to follow the notification.
	 *
	 * @param sharedExtrasBundle Some data that might be needed by other intents
	 */
	public abstract void onFollowNotification(Context context, Bundle sharedExtrasBundle);

	/**
	 * @param notificationExtrasBundle The bundle that has more data related to the notification.
	 */
	public abstract void onNotificationOpened(Bundle notificationExtrasBundle);

	protected void scheduleShareRecommendation(FrameLayout layout, View shareView, String message, String category, String name) {
		this.shareView = shareView;
		final FrameLayout finalRootView = layout;
		// Posting on the share view runs the runnable on the UI thread after 500 ms, so the
		// overlay's own timeline begins 500 ms after this call.
		shareView.postDelayed(new Runnable() {
			@Override
			public void run() {
				Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SHARE_RECOMMENDATION, null, category, name, 0, null);
				showNotification(finalRootView, message);
			}
		}, 500);
	}

	protected void applyFullscreenFlags() {
		Activity activity = getActivity();

		if(!isAdded() || activity == null) {
			return;
		}

		// Makes the status bar translucent and lets the window lay out beyond the screen limits,
		// so content can draw behind the status bar.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
}
