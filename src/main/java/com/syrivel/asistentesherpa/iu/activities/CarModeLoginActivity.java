/*
 * Login screen for car mode. It validates the email and password fields, sends them to the server
 * on a background task, and handles the answer on the UI thread. On success it logs out any
 * earlier session, stores the new login, opens the primary-action activity and finishes. On
 * failure it restores the form and shows an error. After every third server error, a dialog with a
 * help link replaces the plain message. startLoading and endLoading hide and restore the same six
 * form views around each attempt.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import com.syrivel.asistentesherpa.error.ErrorMessages;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.core.SessionManager;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.LoadingDialog;
import pa.sher.common.dialog.SettingsPromptDialog;
import pa.sher.common.dialog.UrlDialog;
import pa.sher.common.onboarding.validation.MinLengthValidator;
import pa.sher.common.onboarding.validation.NotEmptyValidator;
import pa.sher.common.util.ActionNames;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.TextUtil;

public class CarModeLoginActivity extends InjectableAppCompatActivity {

	private String systemUserEmail;
	private TextView email;
	private TextView password;
	private ImageView emailImg;
	private ImageView passwordImg;
	private View textLogin;
	private View accountText;
	private NotEmptyValidator emailValidator;
	private MinLengthValidator passwordValidator;
	/**
	 * Counts server-reported login errors; it resets to 0 after the third one.
	 */
	private int login_retries = 0;
	/**
	 * Set when a login starts; dismissed on both the success and the failure path.
	 */
	private Dialog loadingDialog;

    ActionNames intentActionManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_mode_login);

		// Elementos UI
		email = this.findViewById(R.id.editEmail);
		emailImg = this.findViewById(R.id.emailImg);
		password = this.findViewById(R.id.editPassword);
		passwordImg = this.findViewById(R.id.passwordImg);
		textLogin = this.findViewById(R.id.textLogin);
		accountText = this.findViewById(R.id.accountText);

		// Listeners
		accountText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openForgetPasswordWebsite(v);
			}
		});

		textLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				performLogin(v);
			}
		});

        /*Validación de los elementos de la UI*/
		emailValidator = new NotEmptyValidator(email, emailImg);
		// The validators check the same text views that are read when login is pressed.
		passwordValidator = new MinLengthValidator(password, passwordImg);

        /*Obtención del correo del teléfono del usuario*/
		String[] accountNames = AppUtil.getAccountNames(getApplicationContext());
		// Prefills the email with the first device account name, or with an empty string when the
		// device has no accounts.
		if (accountNames.length > 0)
			systemUserEmail = accountNames[0];
		else
			systemUserEmail = "";

		email.setText(systemUserEmail);
	}

	private void openForgetPasswordWebsite(View view) {
		PressEffect.press(view, new AnimationCallback() {

			@Override
			public void onAnimationStart() {

			}

			@Override
			public void onAnimationEnd() {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(getString(R.string.onboarding_forget_password_url)));
				startActivity(i);
			}
		});
	}

	private void performLogin(View view) {
		PressEffect.press(view, new AnimationCallback() {

			@Override
			public void onAnimationStart() {

			}

			@Override
			public void onAnimationEnd() {
				final String enteredEmail = email.getText().toString();
				// The email is checked first, so an invalid email hides any password error. The
				// entered email is passed as the dialog title.
				if (!emailValidator.isValid()) {
					dialogErrorOnLoginOrRegister(enteredEmail, getString(R.string.register_email_error));
				} else if (!passwordValidator.isValid()) {
					// An empty title keeps the title view hidden in the error dialog.
					dialogErrorOnLoginOrRegister("", getString(R.string.register_password_error));
				} else {
					final ControladorConexion controller = new ControladorConexion(CarModeLoginActivity.this);
					final boolean isOnline = controller.isOnline();
					if (isOnline) {
						// Hides the form before the loading dialog appears; endLoading is what
						// brings it back.
						startLoading();
						loadingDialog = LoadingDialog.showLoading(getApplicationContext(), CarModeLoginActivity.this);

						final TaskListener<ResponseBean> taskListener = new TaskListener<ResponseBean>() {

							// Left empty: the result is handled through informationReady.
							@Override
							public void taskFinished(ResultHolder<ResponseBean> result) {
							}

							@Override
							public void informationReady(ResultHolder<ResponseBean> responseHolder) {
								// The task answers on its own thread; the answer is handled on the UI thread.
								runOnUiThread(() -> processLoginResponse(responseHolder, enteredEmail));
							}
						};

						LoginRegisterTask loginRegisterTask = new LoginRegisterTask(CarModeLoginActivity.this,
																					email.getText().toString(),
																					password.getText().toString(),
																					taskListener);
						// Runs on the shared thread pool, so this task does not wait behind other
						// AsyncTasks.
						loginRegisterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// When offline, no task is started and the form stays visible.
						SettingsPromptDialog.createDialog(CarModeLoginActivity.this, null);
					}
				}
			}
		});
	}

	private void dialogErrorOnLoginOrRegister(String title, String description) {
		final Dialog dialog = new Dialog(this, R.style.BaseDialogAnimation);
		dialog.setContentView(R.layout.error_dialog_onboarding);

        /*Elementos de la UI*/
		final TextView titleView = dialog.findViewById(R.id.titleText);
		final TextView descriptionView = dialog.findViewById(R.id.errorDescription);

		// The title view is shown only for a non-empty title.
		if (!title.isEmpty()) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		descriptionView.setText(description);

        /*Fuentes de los elementos de la UI*/
		TextUtil.setFont(CarModeLoginActivity.this, titleView, "fonts/AvenirNextLTPro-Demi.otf");
		TextUtil.setFont(CarModeLoginActivity.this, descriptionView, "fonts/AvenirNextLTPro-DemiCn.otf");

		TextView confirmLabel = dialog.findViewById(R.id.closeButton);
		TextUtil.setFont(CarModeLoginActivity.this, confirmLabel, "fonts/AvenirNextLTPro-Demi.otf");
		confirmLabel.setText(R.string.register_error_button);
		confirmLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PressEffect.press(v, new AnimationCallback() {

					@Override
					public void onAnimationStart() {

					}

					@Override
					public void onAnimationEnd() {
						// Restores the form and dismisses the dialog only after the close button's
						// press animation ends.
						titleView.setVisibility(View.GONE);
						endLoading();
						// Skipped while the activity is finishing.
						if (!isFinishing()) {
							dialog.dismiss();
						}
					}
				});
			}
		});

		dialog.show();
	}

	public void endLoading() {
		email.setVisibility(View.VISIBLE);
		password.setVisibility(View.VISIBLE);
		emailImg.setVisibility(View.VISIBLE);
		passwordImg.setVisibility(View.VISIBLE);
		accountText.setVisibility(View.VISIBLE);
		textLogin.setVisibility(View.VISIBLE);
	}

	/**
	 * Must run on the UI thread; performLogin posts it there. Success requires a non-null holder
	 * and value that reports success and is a LoginResponseBean. Every other case, including a
	 * null holder, takes the error path.
	 */
	public void processLoginResponse(ResultHolder<ResponseBean> responseHolder, final String externalEmail) {

		/*Si la respuesta fue exitosa se procede con el login del usuario*/
		if (responseHolder != null && responseHolder.getValue() != null && responseHolder.getValue().isSuccesfull()
			&& responseHolder.getValue() instanceof LoginResponseBean) {
			// finishLogin relies on the instanceof check here for its cast.
			processOkLoginResponse(responseHolder, externalEmail);
		} else {
			/*Manejo del error*/
			processBadLoginResponse(responseHolder);
		}
	}

	/**
	 * En el caso de una respuesta exitosa del servicio de login
	 */
	public void processOkLoginResponse(final ResultHolder<ResponseBean> responseHolder, final String externalEmail) {
		/*Cerrado de sesión anterior*/
		SessionManager.getInstance().logoutUser(CarModeLoginActivity.this, () -> finishLogin(responseHolder, externalEmail));
	}

	/**
	 * Completa el proceso de login
	 */
	private void finishLogin(ResultHolder<ResponseBean> responseHolder, String externalEmail) {
		// Checked as a LoginResponseBean by processLoginResponse before this point.
		LoginResponseBean loginResponse = (LoginResponseBean) responseHolder.getValue();

		/*Almacenamiento de datos del usuario*/
		UserPreferences userPreferences = new UserPreferences(CarModeLoginActivity.this);
		userPreferences.setBooleanPreference("EVER_BEEN_TO_TODAY", true);

		/*Almacenamiento de la información entregada por el servidor*/
		dagger.hilt.EntryPoints.get(getApplicationContext(), AppComponent.class).getAccountSession().saveLogin(loginResponse, externalEmail, null);

		// Starts the next screen by implicit action rather than by class, and only after the login
		// has been saved.
		startActivity(new Intent(intentActionManager.primaryAction()));

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// Finishes only after the loading dialog has been dismissed.
		finish();
	}

	/**
	 * Manejo del caso en que la respuesta del servicio de login sea erronea
	 */
	private void processBadLoginResponse(ResultHolder<ResponseBean> responseHolder) {
		// Nothing is shown once the activity is finishing.
		if (isFinishing()) {
			return;
		}

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		endLoading();

		// Missing responses show a generic message and do not count toward the retry limit.
		if (responseHolder == null || responseHolder.getValue() == null) {
			ConfirmDialogBuilder.show(this, getString(R.string.loading_generic_message));
			return;
		}

        /*Si la respuesta entregada por el servidor contiene un error*/
		login_retries++;
		// The value is read as an ErrorResponseBean, and its code is mapped to a message.
		String errorDesc = ErrorMessages.getMessage(((ErrorResponseBean) responseHolder.getValue()).getCode(), CarModeLoginActivity.this);
		// The first and second errors get a plain dialog. The third shows the help-link dialog and
		// resets the counter, so the fourth error is plain again.
		if (login_retries < 3) {
			ConfirmDialogBuilder.show(this, errorDesc);
		} else {
			login_retries = 0;
			UrlDialog.showUrlDialog(this, errorDesc.concat("\n").concat(getString(R.string.url_login_error_text)));
		}
	}

	/**
	 * The counterpart of endLoading, hiding the same six views.
	 */
	private void startLoading() {
		email.setVisibility(View.INVISIBLE);
		password.setVisibility(View.INVISIBLE);
		emailImg.setVisibility(View.INVISIBLE);
		passwordImg.setVisibility(View.INVISIBLE);
		textLogin.setVisibility(View.INVISIBLE);
		accountText.setVisibility(View.INVISIBLE);
	}
}
