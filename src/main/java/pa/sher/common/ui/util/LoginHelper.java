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
 * Logs in with a token from AppUtil.buildGuestEmail and a freshly generated random string.
 */
public class LoginHelper {

	public static void loginAndRun(final Context context,  final Runnable onSuccess) {
		loginWithToken(AppUtil.buildGuestEmail(context), context, onSuccess);
	}

	/**
	 * The task runs on the AsyncTask thread pool rather than the serial default executor.
	 */
	private static void loginWithToken( final String token, final Context context,  final Runnable onSuccess) {
		final SharedPrefs prefs = new SharedPrefs(context);
		LoginRegisterTask task = new LoginRegisterTask(context, token, RandomStrings.generate(), new TaskListener<ResponseBean>() {
			@Override
			public void taskFinished(ResultHolder<ResponseBean> taskTask) {}

			@Override
			public void informationReady(ResultHolder<ResponseBean> taskTask) {
				// Only a successful LoginResponseBean counts. A null holder or value, a failure or
				// another bean type falls through.
				if (taskTask != null && taskTask.getValue() != null && taskTask.getValue().isSuccesfull() && taskTask.getValue() instanceof LoginResponseBean) {
					LoginResponseBean responseBean = (LoginResponseBean) taskTask.getValue();
					// The current user is logged out first. The prefs reset and the new session
					// are written only in the logout callback.
					SessionManager.getInstance().logoutUser(context, () -> {
						SharedPrefs.PrefsEditor editor = prefs.newEditor();
						// Marks the account as new: survey time -1, tutorial not done, NEW_USER
						// true.
						editor.putLong("SURVEY_REQUEST_TIME", -1L);
						editor.putBoolean("TUTORIAL_DONE", false);
						editor.putBoolean("NEW_USER", true);
						editor.apply();
						EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAuthComponent()
								.saveLogin(responseBean, token, token);
						if (onSuccess != null) {
							onSuccess.run();
						}
					});
				} else if (context instanceof Activity) {
					Activity activity = (Activity) context;
					// Dialog creation is posted to the UI thread.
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
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void restoreSession(final Context context) {
		final SharedPrefs prefs = new SharedPrefs(context);
		final String token = AppUtil.buildGuestEmail(context);
		// Runs the task synchronously on the caller's thread, with no listener. It does not log
		// out first.
		ResponseBean bean = new LoginRegisterTask(context, token, RandomStrings.generate(), null, true, true).doInBackground();
		// On failure nothing is written and no dialog is shown.
		if (bean != null && bean.isSuccesfull() && bean instanceof LoginResponseBean) {
			LoginResponseBean responseBean = (LoginResponseBean) bean;
			SharedPrefs.PrefsEditor editor = prefs.newEditor();
			editor.putLong("SURVEY_REQUEST_TIME", -1L);
			editor.putBoolean("TUTORIAL_DONE", false);
			editor.putBoolean("NEW_USER", true);
			editor.apply();
			EntryPoints.get(context.getApplicationContext(), AppComponent.class).getAuthComponent()
					.saveLogin(responseBean, token, token);
		}
	}
}
