/*
 * Background server task that exchanges the stored token for a new one at the v2/auth/token
 * endpoint. doInBackground sends the device id, API key and OS, with the stored token in a Basic
 * Authorization header. A non-empty returned token goes into a ResultHolder. The listener receives
 * that holder twice: through informationReady on the background thread, then through taskFinished
 * in onPostExecute.
 */
package pa.sher.common.tasks;

import dagger.hilt.EntryPoints;
import com.syrivel.core.util.StringUtils;
import timber.log.Timber;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

public class RenewHomeTokenTask extends ServerTask<Void, Void, Void> {
	private final BuildConfigManager apiSettings;
	/**
	 * Shared by both callbacks and left unset when renewal fails.
	 */
	private final ResultHolder<String> tokenResult = new ResultHolder<>();
	private TaskListener<String> callback;

	@Deprecated
	public RenewHomeTokenTask(Context context, TaskListener<String> listener) {
		super(context);
		apiSettings = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager();
		callback = listener;
	}


	@Override
	public Void doInBackground(Void... params) {
		// Any failure, from the request to a missing token field, is caught and logged, so the
		// holder stays unset and the listener is still called.
		try {
			SharedPrefs sharedPrefs = new SharedPrefs(getContext());

			// LinkedHashMap keeps the parameters in insertion order.
			Map<String, String> reqParams = new LinkedHashMap<>();
			reqParams.put("deviceId", CryptoUtil.getOrCreateDeviceId(getContext()));
			reqParams.put("apiKey", apiSettings.getPrimaryKey());
			reqParams.put("os", "ANDROID");

			Map<String, String> headers = new LinkedHashMap<>();
			headers.put("Authorization", "Basic " + sharedPrefs.getToken());

			String result = performRequest(Servers.getInstancia(getContext()).getUrlApi() + "v2/auth/token",
					reqParams, headers, true, "application/json");

			JSONObject response = new JSONObject(result);

			// getString throws JSONException when the field is absent, and the catch below handles
			// it.
			String newToken = response.getString("token");

			if (!StringUtils.isEmpty(newToken)) {
				tokenResult.setValue(newToken);
			}
		} catch (Exception jse) {
			Timber.e(jse, "Renew Home Token Exception");
		}

		if (callback != null) {
			callback.informationReady(tokenResult);
		}
		return null;
	}


	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			callback.taskFinished(tokenResult);
		}
	}


}
