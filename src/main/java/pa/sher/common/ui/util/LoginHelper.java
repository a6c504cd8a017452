/*
 * Logs a guest account in and, on success, resets onboarding preferences and stores the login in
 * the account session. loginAndRun runs a LoginRegisterTask on the AsyncTask thread pool and
 * handles the outcome in its listener. On that path the current user is logged out first, and the
 * preferences, saved login and onSuccess all run inside the logout callback. A failure with an
 * Activity context shows a settings prompt whose cancel finishes the activity. restoreSession does
 * the same work synchronously, skipping logout and ignoring failure.
 */
package pa.sher.common.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import dagger.hilt.EntryPoints;

import pa.sher.common.core.SessionManager;
import pa.sher.common.di.AppComponent;
import pa.sher.common.dialog.DialogListenerAdapter;
import pa.sher.common.dialog.SettingsPromptDialog;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.RandomStrings;
import pa.sher.common.util.SharedPrefs;

/**
 * Logs in with the guest email from AppUtil.buildGuestEmail and a freshly generated random
 * password.
 */
public class LoginHelper {

	public static void loginAndRun(final Context context,  final Runnable onSuccess) {
		loginWithGuestEmail(AppUtil.buildGuestEmail(context), context, onSuccess);
	}

	private static void loginWithGuestEmail( final String guestEmail, final Context context,  final Runnable onSuccess) {
		final SharedPrefs prefs = new SharedPrefs(context);
		LoginRegisterTask task = new LoginRegisterTask(context, guestEmail, RandomStrings.generate(), new TaskListener<ResponseBean>() {
			@Override
			public void taskFinished(ResultHolder<ResponseBean> result) {}

			@Override
			public void informationReady(ResultHolder<ResponseBean> result) {
				// Success needs a non-null result and value, a successful flag and specifically a
				// LoginResponseBean; anything else falls to the failure branch.
				if (result != null && result.getValue() != null && result.getValue().isSuccesfull() && result.getValue() instanceof LoginResponseBean) {
					LoginResponseBean responseBean = (LoginResponseBean) result.getValue();
					// The new guest session is stored only after logoutUser calls back, so it
					// comes after the previous user's logout.
					SessionManager.getInstance().logoutUser(context, () -> {
						SharedPrefs.PrefsEditor editor = prefs.newEditor();
						// Resets the user to new: survey time -1, tutorial not done, new-user flag
						// set.
						editor.putLong("SURVEY_REQUEST_TIME", -1L);
						editor.putBoolean("TUTORIAL_DONE", false);
						editor.putBoolean("NEW_USER", true);
						editor.apply();
						EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession()
								.saveLogin(responseBean, guestEmail, guestEmail);
						if (onSuccess != null) {
							onSuccess.run();
						}
					});
				} else if (context instanceof Activity) {
					Activity activity = (Activity) context;
					activity.runOnUiThread(() -> showSettingsDialog(activity));
				}
			}

			private void showSettingsDialog( final Activity activity) {
				SettingsPromptDialog.createDialog(activity, new DialogListenerAdapter() {
					@Override
					public void onCancel() {
						// Cancelling the prompt closes the whole activity.
						activity.finish();
					}
				});
			}
		}, true, true);
		// THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing on
		// the serial executor.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void restoreSession(final Context context) {
		final SharedPrefs prefs = new SharedPrefs(context);
		final String guestEmail = AppUtil.buildGuestEmail(context);
		// Calls doInBackground directly with no listener, so it blocks the calling thread until
		// the task returns.
		ResponseBean bean = new LoginRegisterTask(context, guestEmail, RandomStrings.generate(), null, true, true).doInBackground();
		// Same success test as the asynchronous path, but nothing is logged out first and a failed
		// login changes nothing.
		if (bean != null && bean.isSuccesfull() && bean instanceof LoginResponseBean) {
			LoginResponseBean responseBean = (LoginResponseBean) bean;
			SharedPrefs.PrefsEditor editor = prefs.newEditor();
			editor.putLong("SURVEY_REQUEST_TIME", -1L);
			editor.putBoolean("TUTORIAL_DONE", false);
			editor.putBoolean("NEW_USER", true);
			editor.apply();
			EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAccountSession()
					.saveLogin(responseBean, guestEmail, guestEmail);
		}
	}
}
