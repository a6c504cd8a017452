/*
 * Runs the onboarding survey flow: it shows one survey at a time from a survey provider, collects
 * the chosen answers, sends them to the server and, once no survey is left, routes the user to the
 * next screen. Data caches are refreshed in three phases: PRE types when the activity is created,
 * IN types after each survey response once all their tags are finished, and POST types when the
 * flow ends. The current survey, its selected answers and a stack of answered surveys are shared
 * state. onStart and goNext drive the flow forward through nextSurvey, while onBackPressed pops
 * the stack. Answer flags are written to the database as the user taps.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.activeandroid.ActiveAndroid;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrivel.asistentesherpa.BitmapHolder;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.item.Survey;
import com.syrivel.asistentesherpa.db.item.SurveyAnswer;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import pa.sher.common.jobs.executor.ExecutorManager;
import com.syrivel.asistentesherpa.gcm.SherpaRegistrationIntentService;
import pa.sher.common.network.ControladorConexion;
import com.syrivel.asistentesherpa.io.model.images.DefaultSurveyProvider;
import com.syrivel.asistentesherpa.io.model.images.SurveyImageProvider;
import com.syrivel.asistentesherpa.iu.survey.SurveyView;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.asistentesherpa.tasks.survey.SurveyResponseTask;
import com.syrivel.asistentesherpa.tasks.userconfig.GetUserConfigTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import com.syrivel.asistentesherpa.callback.action.VoidCallback;
import pa.sher.common.ui.util.ViewAnimations;
import com.syrivel.asistentesherpa.util.apk.LogoutManager;
import pa.sher.common.events.AnalyticsEvent;
import com.syrivel.asistentesherpa.util.session.LoginSession;
import pa.sher.common.analytics.Tracker2;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetConfig;
import text.util.CollectionUtils;
import com.syrivel.core.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OnboardingQuestionsActivity extends Activity {

	private Tracker mTracker;
	private SurveyImageProvider surveyProvider;
	private SurveyView surveyUIManager;

	private Survey survey = null;
	/**
	 * Answers currently chosen for the survey on screen; setSurvey clears and refills it, and the
	 * survey view reads its size through getSelectedCount.
	 */
	private final List<SurveyAnswer> selectedList = new ArrayList<SurveyAnswer>();
	/**
	 * Used as a stack of surveys the user moved past with Next; onBackPressed pops its last entry,
	 * and afterAnswer only deletes and flags surveys when it is non-empty.
	 */
	private final List<Survey> answeredSurveyList = new ArrayList<Survey>();
	private final Point size = new Point();
	private long shownTime;
	/**
	 * Blocks repeated Next taps: set when the press animation starts, cleared when the next survey
	 * is bound or when the device is offline.
	 */
	private boolean nextPressed = false;

	/**
	 * Ids of surveys whose answers have been sent; both the writer in nextSurvey and the IN-phase
	 * cache filter lock on this list.
	 */
	private final List<String> finishedSurveys = new LinkedList<String>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTracker = ((BitmapHolder) getApplication()).getTracker();

		setContentView(R.layout.onboarding_questions);
		getWindowManager().getDefaultDisplay().getSize(size);
		final GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {
				Color.parseColor("#797F84"), Color.parseColor("#232B2F") });
		drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		// The radius equals the display height and the centre sits at the bottom middle, so the
		// radial gradient spans the whole screen height.
		drawable.setGradientRadius(size.y);
		drawable.setGradientCenter(0.5f, 1);
		findViewById(R.id.main_view).setBackgroundDrawable(drawable);

		surveyProvider = new DefaultSurveyProvider(this);
		// Resets the provider's answered state, so nextSurvey starts from the first survey each
		// time the activity is created.
		surveyProvider.resetAnsweredSurveys();

		this.surveyUIManager = new SurveyView(this, surveyProvider, new SurveyView.SurveyViewListener() {
			@Override
			public boolean onItemSelected(final SurveyAnswer item) {
				return surveyItemSelected(item);
			}

			@Override
			public void onOtherOptionSelected(final String text) {
				surveyOtherOptionSelected(text);
			}

			@Override
			public boolean onNoneSelected() {
				return surveyNoneSelected();
			}

			@Override
			public int getSelectedCount() {
				return selectedList.size();
			}
		});

		updateDataManagerPreSurveys();
		updateUserPushToken();
	}

	/**
	 * Starts the GCM registration service when no token is stored yet.
	 */
	@SuppressWarnings("rawtypes")
	private void updateUserPushToken() {
		final AsyncTask task = new AsyncTask() {
			@Override
			protected Object doInBackground(final Object[] objects) {
				return registerToken((Activity[]) objects);
			}

			protected Void registerToken(final Activity... params) {
				// The activity arrives as the single task argument; nothing is started if it is
				// null or already finishing.
				final Activity previousActivity = params[0];
				if (previousActivity != null) {
					try {
						if (!previousActivity.isFinishing()) {
							final UserPreferences preferences = new UserPreferences(previousActivity);
							// Registration starts only when no GCM id is stored. Any exception is
							// logged and swallowed, and the task returns null.
							if (StringUtils.isEmpty(preferences.getGcmId())) {
								final Intent serviceIntent = new Intent(previousActivity,
								        SherpaRegistrationIntentService.class);
								previousActivity.startService(serviceIntent);
							}
						}
					} catch (final Exception e) {
						SherpaLog.logError("OnboardingQuestionsActivity:doInBackground error", e);
					}
				}

				return null;
			}
		};
		task.execute(new Activity[] { this });
	}

	/**
	 * Updates the data manager for in surveys.
	 */
	private void updateDataManagerInSurveys() {
		DataManager.getInstance().updateCaches(new DataManager.ItemFilter() {
			@Override
			public boolean accept(final DataManager.ItemType type) {
				// Accepts an IN-phase type only when every one of its tags is a finished survey
				// id; a type with no tags is accepted at once. Example: tags {A, B} with only A
				// finished gives false, and after B is sent it gives true.
				if (DataManager.LoadPhase.IN.equals(type.getLoadPhase())) {
					for (final String code : type.getTags()) {
						synchronized (finishedSurveys) {
							if (!finishedSurveys.contains(code)) {
								return false;
							}
						}
					}

					return true;
				}

				return false;
			}
		});
	}

	/**
	 * Updates the data manager for pre surveys.
	 */
	private void updateDataManagerPreSurveys() {
		DataManager.getInstance().updateCaches(new DataManager.ItemFilter() {
			@Override
			public boolean accept(final DataManager.ItemType type) {
				return (DataManager.LoadPhase.PRE.equals(type.getLoadPhase()));
			}
		});
	}

	/**
	 * Updates the data manager for post surveys.
	 */
	private void updateDataManagerPostSurveys() {
		DataManager.getInstance().updateCaches(new DataManager.ItemFilter() {
			@Override
			public boolean accept(final DataManager.ItemType type) {
				return (DataManager.LoadPhase.POST.equals(type.getLoadPhase()));
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		final UserPreferences userPreferences = new UserPreferences(this);
		// Clears the flag on each start; only afterAnswer sets it again, and only once at least
		// one survey was answered.
		userPreferences.removePreference("ONBOARDING_SURVEY_ANSWERED");
		nextSurvey();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Recorded only on the first resume, so the value keeps the time the screen was first
		// shown.
		if (shownTime == 0L) {
			shownTime = System.currentTimeMillis();

		}
		mTracker.setScreenName("Onboarding");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// solicito la configuracion del usuario; la respuesta no se usa aqui.
		new GetUserConfigTask(this, new TaskListener<RespuestaGetConfig>() {
			@Override
			public void informationReady(ResultHolder<RespuestaGetConfig> result) {
				// no se hace nada.
			}

			@Override
			public void taskFinished(ResultHolder<RespuestaGetConfig> result) {
				// no se hace nada.
			}
		}).execute();
	}

	/**
	 * The finishing survey's id is added before its answers are sent, so when the response
	 * triggers the IN-phase refresh, the filter already sees it as finished.
	 */
	private void nextSurvey() {
		if (survey != null) {
			synchronized (finishedSurveys) {
				finishedSurveys.add(survey.getSurveyId());
			}
			sendSurveyAnswers(survey);
		}
		survey = surveyProvider.nextSurvey();
		if (survey != null) {
			startSurveys();
		} else {
			afterAnswer();
			updateDataManagerPostSurveys();
			openNextActivity();
		}
	}

	/**
	 * Start next location activity according to transition id.
	 */
	private void openNextActivity() {
		final UserPreferences preferences = new UserPreferences(this);
		// Transition ids 11, 13 and any unknown id open the widget action and set
		// EVER_BEEN_TO_TODAY; only 12 opens IntroActivity, and it does not set the flag.
		switch (LoginSession.getInstance().getTransitionId()) {
		case 11:
		case 13:
			preferences.setBooleanPreference("EVER_BEEN_TO_TODAY", true);
			startActivity(new Intent("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_APP"));
			break;

		case 12:
			startActivity(new Intent(OnboardingQuestionsActivity.this, IntroActivity.class));
			break;
		default:
			preferences.setBooleanPreference("EVER_BEEN_TO_TODAY", true);
			startActivity(new Intent("com.syrivel.asistentesherpa.intent.action.ACTION_WIDGET_APP"));
			break;
		}
		// The activity finishes in every case, so it is not left on the back stack.
		finish();
	}

	private void sendSurveyAnswers(final Survey survey) {
		// Builds a comma-separated list of the selected answer ids, skipping nulls. Selected ids 4
		// and 7 give "4,7", and an empty selection gives an empty string.
		final StringBuilder builder = new StringBuilder(20);
		if (!CollectionUtils.isEmpty(selectedList)) {
			for (final SurveyAnswer answer : selectedList) {
				if (answer != null) {
					// The comma check looks at the builder's contents rather than the loop
					// position, so skipped null entries never add a leading comma.
					if (!StringUtils.isEmpty(builder.toString())) {
						builder.append(",");
					}
					builder.append(answer.getSurveyAnswerId());
				}
			}
		}
		builder.append("");

		final SurveyResponseTask task = new SurveyResponseTask(this, new TaskListener<Void>() {
			@Override
			public void taskFinished(final ResultHolder<Void> result) {
			}

			@Override
			public void informationReady(final ResultHolder<Void> result) {
				// Once the server answers, IN-phase caches whose tags are now all finished get
				// refreshed.
				updateDataManagerInSurveys();
			}
		});
		task.setActive(true);
		// The id comes from this.survey, not the parameter, so this method must run before
		// nextSurvey replaces the current survey.
		ExecutorManager.getInstance().executeTask(task, new String[] { this.survey.getSurveyId(), builder.toString() });
	}

	protected void afterAnswer() {
		// With nothing answered, no surveys are deleted and no preference is touched.
		if (!CollectionUtils.isEmpty(answeredSurveyList)) {
			for (final Survey survey : answeredSurveyList) {
				if (survey != null) {
					Survey.deleteById(survey.getSurveyId());
				}
			}
			answeredSurveyList.clear();
			Survey.deleteAll();
			final UserPreferences userPreferences = new UserPreferences(this);
			// Setting -1 for the request time and setting the answered flag together record that
			// onboarding surveys are done.
			userPreferences.setLongPreference("SURVEY_REQUEST_TIME", -1L);
			userPreferences.setBooleanPreference("ONBOARDING_SURVEY_ANSWERED", true);
		}
	}

	@Override
	protected void onStop() {
		// Clearing the survey means the nextSurvey call in the next onStart neither records nor
		// resends it.
		survey = null;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Resets the answered flag of every type "0" survey in one transaction. An exception is
		// logged, and endTransaction then rolls back because the transaction was never marked
		// successful.
		final List<Survey> surveys = Survey.getByType("0");
		if (!CollectionUtils.isEmpty(surveys)) {
			ActiveAndroid.beginTransaction();
			try {
				for (final Survey survey : surveys) {
					survey.setAnwsered(false);
					Survey.markAnswered(survey.getSurveyId(), false);
				}
				ActiveAndroid.setTransactionSuccessful();
			} catch (final Exception e) {
				SherpaLog.logError("onDestroy.savesurvey", e);
			} finally {
				ActiveAndroid.endTransaction();
			}
		}
		super.onDestroy();
	}

	/**
	 * Marks type "0" surveys as answered in list order, stopping at the current survey, so only
	 * the surveys before it get the flag.
	 */
	private void maskAsAnswered() {
		final List<Survey> surveys = Survey.getByType("0");
		if (!CollectionUtils.isEmpty(surveys)) {
			ActiveAndroid.beginTransaction();
			try {
				for (final Survey survey : surveys) {
					if ((this.survey != null && this.survey.getSurveyId().equals(survey.getSurveyId()))) {
						break;
					}
					survey.setAnwsered(true);
					Survey.markAnswered(survey.getSurveyId(), true);
				}
				ActiveAndroid.setTransactionSuccessful();
			} catch (final Exception e) {
				SherpaLog.logError("onDestroy.savesurvey", e);
			} finally {
				ActiveAndroid.endTransaction();
			}
		}
	}

	private void startSurveys() {
		findViewById(R.id.survey_container).setVisibility(View.VISIBLE);
		setSurvey();
	}

	/**
	 * Reconfigures the layout according to a new survey.
	 */
	public void setSurvey() {
		if (survey != null) {
			// Selections are rebuilt from the bound survey's answers that are flagged selected and
			// have text, so earlier choices survive going back.
			selectedList.clear();

			surveyUIManager.bindSurvey(survey, findViewById(android.R.id.content));
			final boolean displayed = surveyProvider.isSurveyReady(survey);
			// The count is 1 when the provider reports the survey ready to display and 0
			// otherwise; the last value tells a preloaded survey from a server one.
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_ENCUESTA, null, survey.getSurveyId(),
					null, displayed ? 1 : 0, survey.isPreloaded() ? "preloaded" : "server");

			((ScrollView) findViewById(R.id.answers_scroll)).fullScroll(View.FOCUS_UP);
			for (final SurveyAnswer answer : survey.getAnswers()) {
				if (!StringUtils.isEmpty(answer.getText()) && answer.isSelected()) {
					selectedList.add(answer);
				}
			}
		}
		// Reset even when there is no survey, which re-enables the Next button.
		nextPressed = false;
	}

	/**
	 * Go to the next survey or location activity.
	 * 
	 * @param v
	 *            The button that was clicked.
	 */
	public void goNext(final View v) {
		if (!nextPressed) {
			pa.sher.common.animation.PressEffect.press(v, new pa.sher.common.ui.util.AnimationCallback() {
				@Override
				public void onAnimationEnd() {
					// Moving on requires a connection. Offline, a dialog is shown and the guard is
					// cleared so the user can retry.
					if (new ControladorConexion(OnboardingQuestionsActivity.this).isOnline()) {
						// The survey is pushed onto the back stack and marked answered both in
						// memory and in the database before advancing.
						answeredSurveyList.add(survey);
						if (survey != null) {
							survey.setAnwsered(true);
							Survey.markAnswered(survey.getSurveyId(), true);
						}
						nextSurvey();
					} else {
						pa.sher.common.dialog.UrlDialog.showUrlDialog(OnboardingQuestionsActivity.this, getString(R.string.NO_CONNECTION));
						nextPressed = false;
					}
				}

				@Override
				public void onAnimationStart() {
					nextPressed = true;
				}
			});
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NEXT_ENCUESTA, null, survey.getSurveyId(),
					null, 0, null);
		}
	}

	@Override
	public void onBackPressed() {
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);
		if (!CollectionUtils.isEmpty(answeredSurveyList)) {
			// Going back pops the most recently answered survey, clears its answered flag, and
			// nulls the current survey so nextSurvey does not record or send the survey on screen.
			final Survey toRemove = answeredSurveyList.get(answeredSurveyList.size() - 1);
			toRemove.setAnwsered(false);
			Survey.markAnswered(toRemove.getSurveyId(), false);
			answeredSurveyList.remove(answeredSurveyList.size() - 1);
			survey = null;
			nextSurvey();
		} else {
			final UserPreferences preferences = new UserPreferences(this);
			// With nothing to pop: a user who never reached the today screen just leaves; a
			// non-guest is asked to sign out; a guest loses the guest preference, is logged out
			// and the session is restarted.
			if (!preferences.getBooleanValue("EVER_BEEN_TO_TODAY", false)) {
				finish();
			} else if (StringUtils.isEmpty(preferences.getStringValue("GUEST ACCOUNT"))) {
				pa.sher.common.dialog.SignOutDialog.showSignOutDialog(this);
			} else {
				preferences.removePreference("GUEST ACCOUNT");
				pa.sher.common.core.SessionManager.getInstance().logoutUserAndIdGCM(this, () -> pa.sher.common.core.SessionManager.getInstance().restart(this));
			}
		}
		return;
	}

	/**
	 * Toggles the answer. The return value tells the view its new state: false when it was
	 * deselected, true when it was selected and persisted.
	 */
	protected boolean surveyItemSelected(final SurveyAnswer item) {
		if (selectedList.contains(item)) {
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ITEM_ENCUESTA, null, item.getParentId(),
					item.getSurveyAnswerId(), 0, null);
			SurveyAnswer.markAnswered(item, false);
			selectedList.remove(item);
			return false;
		} else {
			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ITEM_ENCUESTA, null, item.getParentId(),
					item.getSurveyAnswerId(), 1, null);
			item.setSelected(true);
			SurveyAnswer.assertInserted(item);
			SurveyAnswer.markAnswered(item, true);
			selectedList.add(item);
			return true;
		}
	}

	protected void surveyOtherOptionSelected(final String text) {
		// Only an analytics event is recorded here, with "other" as the answer id; the text is not
		// stored.
		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_ITEM_ENCUESTA, null, survey.getSurveyId(),
				"other", 0, null);
	}

	/**
	 * Deselects every chosen answer in the database and returns true, or returns false if nothing
	 * was selected.
	 */
	protected boolean surveyNoneSelected() {
		if (!CollectionUtils.isEmpty(selectedList)) {
			for (final SurveyAnswer answer : selectedList) {
				if (answer != null) {
					SurveyAnswer.markAnswered(answer, false);
				}
			}
			selectedList.clear();
			return true;
		}
		return false;
	}
}
