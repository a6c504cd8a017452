/*
 * Settings menu screen that opens over a circular reveal and closes in reverse. onCreateView binds
 * the views, builds visibleViews from the row hooks, installs a CircleRevealDrawable background
 * and plays the settings button's frames through a TimedAnimationDrawable. When the frames start,
 * the close button becomes clickable; when they end, the rows fade in and loadContents binds their
 * click handlers. Closing, by the close button or cancel(), shrinks the background, fades
 * everything out and calls CloseListener.onClosed when the close button's fade ends. Every
 * screen-opening click passes one shared 600 ms debounce.
 */
package pa.sher.common.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;

import text.util.TextMatcher;
import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TextUtil;
import pa.sher.common.animation.RotateAnimations;
import pa.sher.common.animation.ViewFades;
import pa.sher.common.animation2.CircleRevealDrawable;
import pa.sher.common.animation2.TimedAnimationDrawable;
import pa.sher.common.dialog.SignOutDialog;

public abstract class SettingsFragment extends BaseFragment{

	private static final String TAG = SettingsFragment.class.getSimpleName();
	/**
	 * Minimum gap in milliseconds between two accepted screen-opening clicks, checked by
	 * protectIntentLoading against lastActivityLoadTimeStamp.
	 */
	private static final long ACTIVITY_LOAD_PROTECTION = 600;

	protected long lastActivityLoadTimeStamp = 0;

	protected TextView logoutMenuItem;
	protected TextView versionDescription;
	protected TextView menuVersionDescription;

	protected ImageView gear;
	protected ImageView closeBtn;
	protected TextView settingsTv;
	protected ImageView settingsBtn;
	protected FrameLayout rootView;
	protected RelativeLayout loginContainer;
	protected RelativeLayout containerHome;
	protected RelativeLayout containerAboutSherpa;
	protected RelativeLayout containerTastes;
	protected RelativeLayout containerConfigure;


	/**
	 * Rows that fade in and out together, in the order configureVisibleViews built them; hidden
	 * rows are left out.
	 */
	protected View[] visibleViews;
	protected CloseListener listener;

	private void openAbout(View v) {
		if (!protectIntentLoading(v)) {
			return;
		}
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_ABOUT, null, null, null, 0, null);
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		Intent aboutToPrivacyIntent = new Intent(activity, AppRouter.getInstance().getAboutActivity());
		startActivityTransitionAnimation(aboutToPrivacyIntent, activity);
	}

	private void animateFinish() {
		// The cast assumes onCreateView ran while attached and installed the CircleRevealDrawable;
		// the isStarted check keeps repeated close requests from restarting the shrink.
		CircleRevealDrawable background = (CircleRevealDrawable) rootView.getBackground();
		if (!background.isStarted()) {
			background.start();
		}
		hideElements();
		// Requests a redraw so the shrink is drawn at once.
		rootView.invalidate();
	}

	private void signOut(SharedPrefs preferences, Activity activity, View v) {
		// The debounce runs first, so a click within 600 ms of the last accepted one is dropped
		// without tracking the event.
		if (!protectIntentLoading(v)) {
			return;
		}

		FragmentActivity fragmentActivity = getActivity();

		if(isAdded() && fragmentActivity != null) {
			// TextMatcher.isBlankString on the stored "GUEST ACCOUNT" value chooses between the dialog and the logout
			// screen. onResume picks the menu label by the same test.
			if (TextMatcher.isBlankString(preferences.getString2("GUEST ACCOUNT"))) {
				SignOutDialog.showSignOutDialog(fragmentActivity);
			} else {
				// The register screen gets an extra asking it to skip its authentication checks,
				// and is started from the activity captured in loadContents.
				Intent intent = new Intent(fragmentActivity, AppRouter.getInstance().getRegisterActivity());
				intent.putExtra("IGNORE_AUTHENTICATION_CHECKS", true);
				activity.startActivity(intent);
			}
		}

		// Tracked whenever the debounce passes, even if the fragment is no longer attached.
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_SIGN_OUT, null, null, null, 0, null);
	}

	private void configureVisibleViews() {
		List<View> visibleList = new LinkedList<>();

		visibleList.add(settingsTv);
		visibleList.add(menuVersionDescription);

		// Rows not shown are set GONE, so they take no space and, being left out of the list, are
		// never faded back in.
		if (showLoginContainer()) {
			visibleList.add(loginContainer);
		} else {
			loginContainer.setVisibility(View.GONE);
		}

		visibleList.add(containerAboutSherpa);

		if (showTastesContainer()) {
			visibleList.add(containerTastes);
		} else {
			containerTastes.setVisibility(View.GONE);
		}

		visibleList.add(containerConfigure);

		if (BuildConfigManager.getInstance().isHomeEnabled()) {
			visibleList.add(containerHome);
		} else {
			containerHome.setVisibility(View.GONE);
		}

		// settingsTv and menuVersionDescription always come first, followed by the shown rows in
		// the order checked above.
		visibleViews = new View[visibleList.size()];
		visibleViews = visibleList.toArray(visibleViews);
	}

	private void openMyInterests(View v) {
		if (!protectIntentLoading(v)) {
			return;
		}

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_MYINTERESTS, null, null, null, 0, null);
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		Intent homeToStationsIntent = new Intent(activity, AppRouter.getInstance().getTastesPreferencesActivity());
		startActivityTransitionAnimation(homeToStationsIntent, activity);
	}

	private void openConfigure(View v)
	{
		if (!protectIntentLoading(v)) {
			return;
		}

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SETTINGS_CONFIGURE, null, null, null, 0, null);
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}
		Intent intent = new Intent(activity, AppRouter.getInstance().getMenuConfigureActivity());
		startActivityTransitionAnimation(intent, activity);
	}

	private void openSecondaryScreen(View v) {
		if (!protectIntentLoading(v)) {
			return;
		}

		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		Intent secondaryIntent = new Intent(activity, AppRouter.getInstance().getHomePreferencesActivity());
		startActivityTransitionAnimation(secondaryIntent, activity);
	}

	private void onCloseClicked(final View v) {
		// Disabling the button for 750 ms keeps a burst of taps during the closing animation from
		// rerunning it.
		v.setEnabled(false);
		v.postDelayed(() -> v.setEnabled(true), 750);
		animateFinish();
	}

	private void loadContents(final View mainView) {
		final Activity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		// preferences and activity are captured by the sign-out click handler below and reused on
		// every click.
		final SharedPrefs preferences = new SharedPrefs(activity);

		TextView aboutMenuItem       = mainView.findViewById(R.id.U0);
		TextView configureMenuItem   = mainView.findViewById(R.id.X0);
		TextView myInterestsMenuItem = mainView.findViewById(R.id.o1);
		TextView secondary = mainView.findViewById(R.id.d1);

		TextUtil.setFont(activity, versionDescription, "fonts/AvenirNextLTPro-Regular.otf");
		TextUtil.setFont(activity, myInterestsMenuItem, "fonts/BebasNeue Bold.ttf");
		TextUtil.setFont(activity, configureMenuItem, "fonts/BebasNeue Bold.ttf");
		TextUtil.setFont(activity, aboutMenuItem, "fonts/BebasNeue Bold.ttf");
		TextUtil.setFont(activity, logoutMenuItem, "fonts/BebasNeue Bold.ttf");
		TextUtil.setFont(activity, secondary, "fonts/BebasNeue Bold.ttf");

		// Prefixes the configured version name with v.
		versionDescription.setText(String.format("v%s", BuildConfigManager.getInstance().getVersionName()));

		aboutMenuItem.setOnClickListener(this::openAbout);
		logoutMenuItem.setOnClickListener(v -> signOut(preferences, activity, v));
		myInterestsMenuItem.setOnClickListener(this::openMyInterests);
		configureMenuItem.setOnClickListener(this::openConfigure);
		secondary.setOnClickListener(this::openSecondaryScreen);

	}

	// Ignores clicks that come too soon after the last screen was opened
	private boolean protectIntentLoading(View v) {
		long currentTime = Clock.currentTimeMillis();
		// Example: an accepted click at 10,000 ms stores that time; a click at 10,400 gives 400 <
		// 600 and is ignored, while one at 10,700 gives 700 and is accepted and becomes the new
		// stamp. The stamp is updated even if the caller then returns because the fragment is
		// detached.
		if (currentTime - lastActivityLoadTimeStamp < ACTIVITY_LOAD_PROTECTION) {
			return false;
		}
		lastActivityLoadTimeStamp = currentTime;
		return true;
	}

	public void cancel() {
		animateFinish();
	}

	public CloseListener getListener() {
		return listener;
	}

	public void hideElements() {
		final FragmentActivity activity = getActivity();
		if (!isAdded() || activity == null) {
			return;
		}

		final long duration = 0;

		// The title, the subclass rows and the gear start fading with the same arguments; the
		// close button's fade gets 100 where they get 0, and its end is what reports the close.
		ViewFades.fadeOutGroup(activity, duration, 300, new View[]{settingsTv});

		hideSpecificElements();

		ViewFades.fadeOutGroup(activity, duration, 300, new View[]{gear});

		ViewFades.fadeOutWithListener(activity, 100, 300, closeBtn, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The listener is optional; without one the screen still fades out but no one is
				// notified.
				if (listener != null) {
					listener.onClosed();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	protected void hideSpecificElements() {
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}
		// Subclasses can override this to fade a different set; this version fades every row in
		// visibleViews.
		ViewFades.fadeOutGroup(activity, 0, 300, visibleViews);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the container supplies no layout params to the root.
		final View mainView = inflater.inflate(
				R.layout.settings_fragment, null);

		Activity activity = getActivity();

		// When detached, the bare layout is returned and every view field stays null.
		if(!isAdded() || activity == null) {
			return mainView;
		}

		if (AppUtil.isTablet(activity)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		logoutMenuItem = mainView.findViewById(R.id.f1);
		versionDescription = mainView.findViewById(R.id.L0);
		gear = mainView.findViewById(R.id.Y);
		closeBtn = mainView.findViewById(R.id.B);
		settingsTv = mainView.findViewById(R.id.X1);
		settingsBtn = mainView.findViewById(R.id.U1);
		rootView = mainView.findViewById(R.id.Q1);
		// Found by the same id as versionDescription, so both fields refer to one view.
		menuVersionDescription = mainView.findViewById(R.id.L0);
		loginContainer = mainView.findViewById(R.id.e1);
		containerAboutSherpa = mainView.findViewById(R.id.M0);
		containerTastes = mainView.findViewById(R.id.n1);
		containerConfigure = mainView.findViewById(R.id.W0);
		containerHome = mainView.findViewById(R.id.Z0);

		// Must run after the containers are bound, since it sets hidden ones GONE and lists the
		// others.
		configureVisibleViews();

		// Consumes clicks so they do not reach views underneath
		rootView.setOnClickListener(v -> {

		});

		// The reveal grows from 90 pixels right of the left edge and 50 pixels down, over 580 ms.
		CircleRevealDrawable background = new CircleRevealDrawable(activity, ContextCompat.getColor(activity, R.color.a), CircleRevealDrawable.RevealAnchor.TOP_LEFT, 580);
		rootView.setBackgroundDrawable(background);

		// The cast requires the settings button to hold an AnimationDrawable; the wrapper copies
		// its frames, posts onStarted right after start and onFinished after the sum of the frame
		// durations.
		new TimedAnimationDrawable((AnimationDrawable) settingsBtn.getDrawable()) {
			@Override
			public void onStarted() {
				// The close button is wired only once the opening animation has started.
				closeBtn.setOnClickListener(v -> onCloseClicked(v));
			}

			@Override
			public void onFinished() {
				// Rows and their click handlers are set up only after the frames have played.
				revealElements();
				loadContents(mainView);
			}
		}.start();

		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_SETTINGS, null, null, null, 0, null);

		// logoutMenuItem is bound only by an attached onCreateView. A blank stored guest value
		// gives label B2, any other value C2, matching the branch signOut takes.
		if (getContext() != null) {
			SharedPrefs sharedPrefs  = new SharedPrefs(getContext());
			String      email        = sharedPrefs.getString2("GUEST ACCOUNT");
			boolean     isGuest      = !TextMatcher.isBlankString(email);

			if (!isGuest) {
				logoutMenuItem.setText(R.string.B2);
			} else {
				logoutMenuItem.setText(R.string.C2);
			}
		}
	}

	public void revealElements() {
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		// The title and close button use a 200 start offset and a 300 duration, the rows use 580,
		// and the gear uses 400 and 2000; the close button's rotation begins when its fade begins.
		long startOffset = 200;
		long duration = 300;

		ViewFades.fadeInGroupAlt(activity, startOffset, duration, new View[]{settingsTv});

		revealSpecificElements();
		ViewFades.fadeIn(activity, startOffset, duration, closeBtn, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				RotateAnimations.rotateGroup(20, 600, new View[]{closeBtn});
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		ViewFades.fadeInGroup(activity, 400, 2000, new View[]{gear});
	}

	protected void revealSpecificElements() {
		FragmentActivity activity = getActivity();
		if(!isAdded() || activity == null) {
			return;
		}

		// 580 matches the background reveal duration passed in onCreateView.
		ViewFades.fadeInGroupAlt(activity, 580, 300, visibleViews);
	}

	public void setListener(CloseListener listener) {
		this.listener = listener;
	}

	protected boolean showLoginContainer() {
		// Kiosk mode hides the login row.
		return !BuildConfigManager.getInstance().isKioskMode();
	}

	/**
	 * Hook for subclasses; returning false hides the tastes row.
	 */
	protected boolean showTastesContainer() {
		return true;
	}

	public interface CloseListener {
		void onClosed();
	}
}
