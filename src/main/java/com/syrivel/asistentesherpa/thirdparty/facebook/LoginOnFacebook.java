/*
 * Decides whether a fresh Facebook login is needed, then fetches the user's id and name with a
 * Graph "me" request. A non-null reply triggers SocialLoginStatusTask, saves the profile in
 * UserPreferences and, when the launching intent's facebook_action extra is 1, also sends a
 * notification-type update through WeatherNotificationTask. Each outcome the code handles ends in
 * finish(). Cancel, login error, an unusable token or a null reply finish without setting a
 * result, so callers see the default RESULT_CANCELED.
 */
package com.syrivel.asistentesherpa.thirdparty.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.syrivel.asistentesherpa.io.model.objects.NotificarProactivo;
import com.syrivel.asistentesherpa.tasks3.SocialLoginStatusTask;
import com.syrivel.asistentesherpa.tasks3.WeatherNotificationTask;
import com.syrivel.asistentesherpa.preferences.UserPreferences;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import pa.sher.common.util.ToastUtils;

/**
 * Activity with no layout that reuses a still-valid token or runs the Facebook login, then stores
 * the profile name and picture URL and finishes with ShareOnFacebook.RESULT_CODE.
 */
public class LoginOnFacebook extends Activity {

	/**
	 * The only permission requested, and only on the fresh-login path in onCreate.
	 */
	private static final List<String> READ_PERMISSIONS = Arrays
			.asList("user_birthday");
	/**
	 * Created only when no unexpired token exists, just before login starts.
	 */
	private CallbackManager mCallbackManager;
	/**
	 * Copied from the facebook_action extra. It stays 0 when the extra is absent, and only 1
	 * triggers startBirthdayServiceAndNotifyServer.
	 */
	private int action = 0;

	/**
	 * Runs on every non-null profile reply, before the toast and before the profile is stored.
	 */
	private void enviarLoginEnFacebook() {
		NotificarProactivo not = new NotificarProactivo();
		not.setAction("evento_usuario");
		not.setEmailUsuario(new UserPreferences(this).getUser());
		not.setTipoNotificacion(1);
		SocialLoginStatusTask task = new SocialLoginStatusTask(this);
		task.execute(not);
	}

	/**
	 * Only reached when action is 1, after the profile has been stored.
	 */
	private void startBirthdayServiceAndNotifyServer() {
		NotificarProactivo not;
		/* Enviar notificacion al servidor de tipo de notiicacion */
		not = new NotificarProactivo(
				"actualizar_usuario_tipo_notificacion",
				new UserPreferences(this).getUser(),
				6, false);
		WeatherNotificationTask task = new WeatherNotificationTask(this);
		task.execute(not);
	}

	/**
	 * showWelcome is true only for a token that came from a fresh login; a reused token stores the
	 * profile silently.
	 */
	private void storeSession(AccessToken accessToken, final boolean showWelcome) {
		// A null or expired token finishes at once with no result and no Graph request.
		if (accessToken != null && !accessToken.isExpired()) {
			GraphRequest request = GraphRequest.newMeRequest(accessToken,
					new GraphRequest.GraphJSONObjectCallback() {
						@Override
						public void onCompleted(
								JSONObject jsonObject,
								GraphResponse response) {
							// A null body means the request produced no profile, so nothing is
							// stored and no result is set.
							if (jsonObject == null) {
								finish();
								return;
							}
							enviarLoginEnFacebook();
							if (showWelcome) {
								ToastUtils
										.showToast(LoginOnFacebook.this,
												getString(2131689699)
														+ " "
														+ jsonObject
																.optString("name"),
												Toast.LENGTH_LONG);
							}
							String picUrl = "http://graph.facebook.com/"
									+ jsonObject.optString("id") + "/picture";
							new UserPreferences(LoginOnFacebook.this)
									.storeFacebookName(jsonObject
											.optString("name"), picUrl, true);

							if (1 == action) {
								startBirthdayServiceAndNotifyServer();
							}
							// ShareOnFacebook checks this result before posting after a login.
							setResult(ShareOnFacebook.RESULT_CODE);
							finish();
						}
					});
			Bundle parameters = new Bundle();
			// Limits the reply to the two fields the callback reads.
			parameters.putString("fields", "id,name");
			request.setParameters(parameters);
			request.executeAsync();
		} else {
			finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Needed so the login callback registered in onCreate receives the outcome of the login
		// screen.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AccessToken current = AccessToken.getCurrentAccessToken();
		Bundle extras;
		Intent intent = getIntent();
		if (null != intent && null != (extras = intent.getExtras())) {
			// getInt returns 0 when the key is missing.
			action = extras.getInt("facebook_action");
		}
		if (current != null && !current.isExpired()) {
			storeSession(current, false);
		} else {
			mCallbackManager = CallbackManager.Factory.create();
			LoginManager.getInstance().registerCallback(mCallbackManager,
					new FacebookCallback<LoginResult>() {
						@Override
						public void onSuccess(LoginResult loginResult) {
							storeSession(loginResult.getAccessToken(), true);
						}

						@Override
						public void onCancel() {
							finish();
						}

						@Override
						public void onError(FacebookException e) {
							finish();
						}
					});
			// Comes after registerCallback so the result reaches the callbacks registered above.
			LoginManager.getInstance().logInWithReadPermissions(this,
					READ_PERMISSIONS);
		}
	}
}
