/*
 * Drives one form screen through sign-in, sign-up or guest sign-in, chosen by the LOGIN_MODE
 * intent extra read in onCreate. onResume lays out the views for that mode and starts the matching
 * flow, and login() is the submit handler for both form modes: it validates the fields, then runs
 * LoginRegisterTask on a thread pool. Task results come back through TaskListener callbacks into
 * processLoginResponse or processRegisterResponse, which either save the session and call
 * launchNextActivity or show an error dialog and restore the form with endLoading. startLoading
 * and endLoading toggle the same set of views, and loadingDialog is shared by every flow, so the
 * success and error paths both dismiss it. launchNextActivity builds the next intent off the main
 * thread, then starts it and finishes this activity.
 */
package pa.sher.common.ui.activities;

import dagger.hilt.EntryPoints;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Maybe;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.ErrorMessages;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.onboarding.PermissionManager;
import pa.sher.common.core.SessionManager;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.LoginHelper;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.StartupRouter;
import pa.sher.common.util.StepNavigator;
import pa.sher.common.util.ToastUtils;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.dialog.ConfirmDialogBuilder;
import pa.sher.common.dialog.DialogListenerAdapter;
import pa.sher.common.dialog.LoadingDialog;
import pa.sher.common.dialog.SettingsPromptDialog;
import pa.sher.common.dialog.UrlDialog;
import pa.sher.common.onboarding.validation.ConfirmPasswordWatcher;
import pa.sher.common.onboarding.validation.MinLengthValidator;
import pa.sher.common.onboarding.validation.NotEmptyValidator;

/**
 * Base activity class used to implement login, registration and guest login
 */
public abstract class BaseLoginActivity
        extends InjectableAppCompatActivity
        implements PermissionManager.PermissionListener {
    /**
     * Login mode.
     */
    public static final int LOGIN_MODE_ID = 1;
    /**
     * Register mode.
     */
    public static final int REGISTER_MODE_ID = 2;

    /**
     * Guest sign-in: onResume hides every form view and runs guestLogin at once, which shows the
     * loading dialog if showLoadingEnabled allows.
     */
    public static final int GUEST_MODE_ID = 3;

    /**
     * Same hidden form as GUEST_MODE_ID, but guestLogin never opens the loading dialog.
     */
    public static final int GUEST_MODE_NO_DIALOGS_ID = 4;
    /**
     * Duplicated user error. Shown when the user is already registered.
     */
    private static final int DUPLICATED_USER = 2013;
    /**
     * Intent extra key for login flag.
     */
    public static final String LOGIN_MODE = "IS_LOGIN";
    /**
     * Intent extra key for upgrade flag
     */
    public static final String UPGRADE_ACCOUNT = "UPGRADE_ACCOUNT";
    /**
     * Constant for empty strings
     */
    public static final String EMPTY_STRING = "";
    /**
     * Retries before showing password recover dialog.
     */
    private int login_retries = 0;
    /**
     * User account autodetected by the app.
     */
    private String systemUserEmail = EMPTY_STRING;
    /**
     * Current mode, determines UI and behavior.
     *
     * @see these constants: {@link #LOGIN_MODE_ID}, {@link #REGISTER_MODE_ID}, {@link #GUEST_MODE_ID}.
     */
    protected int loginMode;
    /**
     * Read from the UPGRADE_ACCOUNT extra. When true, a successful sign-up keeps the current
     * session instead of logging it out first in processRegisterResponse.
     */
    protected boolean upgradeAccount;
    /**
     * Form fields bound in onCreate. email and password also feed the validators, and
     * repeatPassword is shown only outside login mode.
     */
    protected EditText email;
    protected EditText password;
    protected EditText repeatPassword;

    /**
     * Submit control. Releasing a touch on it runs login(). In register mode it stays disabled at
     * half opacity until the terms switch shows its checked view.
     */
    private TextView registerText;

    private ImageView passwordImg;

    private ImageView emailImg;

    private ImageView repeatPasswordImg;

    /**
     * In login mode it carries the forgot-password touch handler. In register mode its text gets
     * clickable terms and policy links from initTermsAndPolicyText.
     */
    protected TextView accountText;

    protected View root;

    protected View back;

    /**
     * Shared by the login, register and guest flows. It stays null until one of them opens it and
     * is reassigned each time, so only the latest dialog can be dismissed.
     */
    private Dialog loadingDialog;

    private String terms;

    private String policy;

    /**
     * Set only in login mode, so in every other mode accountText is given a null touch listener.
     */
    protected OnTouchListener touchListener;
    /**
     * Tool in charge of application tracking storage.
     */
    public Tracker mTracker;

    protected StepNavigator onboardingDialogProvider;
    /**
     * Validator object for emails
     */
    private NotEmptyValidator emailValidator;
    /**
     * Validator object for passwords
     */
    private MinLengthValidator passwordValidator;
    /**
     * Validator object for repeat password field
     */
    private ConfirmPasswordWatcher repeatPasswordValidator;
    /**
     * Pending permission flag
     */
    protected boolean pendingPermission = false;
    /**
     * Continues the flow to the next activity.
     */
    private void continueToNextActivity() {
        // Runs the same intent-building path that login and registration use.
        launchNextActivity();
    }

    /**
     * Runs on an IO thread from launchNextActivity. Any exception it throws reaches that method's
     * error handler, not the caller.
     */
    private Intent buildNextIntent() throws Exception {
        return StartupRouter.from(this).nextIntent();
    }

    /**
     * Shows a dialog when an error appears during login or registration.
     *
     * @param myContext   Activity context, where the dialog is being shown
     * @param email_value User value for email field.
     * @param message     Error message
     */
    private void dialogErrorOnLoginOrRegister(final Context myContext, final String email_value, final String message) {

        // Error callbacks can arrive after the activity has begun closing, so the dialog is
        // skipped in that case.
        if (!isFinishing() && !isDestroyed()) {
            @SuppressLint("InflateParams")
            final Dialog dialog = new Dialog(myContext, R.style.b);
            dialog.setContentView(R.layout.p);
            final TextView titleView = (TextView) dialog
                    .findViewById(R.id.F);
            TextView contentView = (TextView) dialog
                    .findViewById(R.id.M);
            // The email line appears only for email-related errors. Callers pass EMPTY_STRING for
            // password errors, which leaves the title hidden.
            if (!email_value.isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(email_value);
            }
            contentView.setText(message);

            TextView okbutton = dialog.findViewById(R.id.x);
            okbutton.setText(R.string.Y);
            okbutton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissal waits for the press animation to end. The title is hidden again
                    // and the form restored via endLoading before the dialog closes.
                    PressEffect.press(v, new AnimationCallback() {
                        @Override
                        public void onAnimationEnd() {
                            titleView.setVisibility(View.GONE);
                            endLoading();
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onAnimationStart() {

                        }

                    });
                }
            });

            dialog.show();
        }
    }

    private void dismissLoadingDialog() {
        // No dismiss is attempted when the subclass disables loading dialogs, which matches the
        // places that open one only under the same check.
        if (!isFinishing() && loadingDialog != null && showLoadingEnabled()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Starts the next activity and finishes this one.
     *
     * @param nextIntent previously configurated intent.
     */
    private void startActivityAndFinish(Intent nextIntent) throws Exception {
        // The next screen starts before this one finishes. The loading dialog is dismissed in
        // between so its window does not outlive the activity.
        startActivity(nextIntent);
        dismissLoadingDialog();
        finish();

    }

    private void onTermsCheckClicked(View v) {
        // getNextView is the child that showNext is about to display, so its tag gives the state
        // after this click. Going from unchecked to checked enables the submit control, and the
        // reverse disables it.
        if (termsAndConditionsCheck.getNextView().getTag().equals("checked")) {
            registerText.setEnabled(true);
            registerText.setAlpha(1f);
        } else {
            registerText.setEnabled(false);
            registerText.setAlpha(0.5f);
        }
        termsAndConditionsCheck.showNext();
    }

    private ViewSwitcher termsAndConditionsCheck;

    private ClickableSpan getClickableSpan(final Uri uri) {
        return new ClickableSpan() {
            // Opens the link in whatever activity handles ACTION_VIEW for it. If no handler
            // exists, a short toast is shown instead.
            public void onClick(View textView) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(BaseLoginActivity.this, R.string.M, Toast.LENGTH_SHORT);
                }

            }

            // Left empty so the span does not apply the default link colour and underline. Styling
            // comes from the bold and underline spans added in setSpan.
            public void updateDrawState(TextPaint textPaint) {
            }
        };
    }

    private void guestLogin() {
        // The loading dialog is shown only for GUEST_MODE_ID, and only when the subclass enables
        // it.
        if (loginMode != GUEST_MODE_NO_DIALOGS_ID && showLoadingEnabled()) {
            loadingDialog = LoadingDialog.showLoading(getApplicationContext(), this);
        }
        // Hands the activity to LoginHelper with a callback that moves on through
        // launchNextActivity.
        LoginHelper.loginAndRun(this, () -> continueToNextActivity());
    }

    private boolean onRegisterTouch(View v, MotionEvent event) {
        // Only the release triggers submit. Returning false lets the touch continue to the view's
        // default handling.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            login(v);
        }
        return false;
    }

    /**
     * Initialiaze terms and policy text on register view
     */
    private void initTermsAndPolicyText() {
        String msg = getString(R.string.M1);
        // The SPANNABLE buffer type makes getText return a Spannable, which the cast below relies
        // on. LinkMovementMethod makes the clickable spans respond to taps.
        accountText.setText(msg, TextView.BufferType.SPANNABLE);
        accountText.setMovementMethod(LinkMovementMethod.getInstance());

        Spannable sp = (Spannable) accountText.getText();

        String terms = getString(R.string.g3);
        String policy = getString(R.string.g2);

        // Each link text is looked up inside the full message, and a text that is absent (index
        // -1) gets no span. For example, a terms text of length 5 found at index 10 gets spans
        // over 10 to 15.
        int indexStart = msg.indexOf(terms);
        int indexEnd = msg.indexOf(policy);

        if (indexStart > -1) {
            setSpan(sp, getString(R.string.o3), indexStart, indexStart + terms.length());
        }
        if (indexEnd > -1) {
            setSpan(sp, getString(R.string.n3), indexEnd, indexEnd + policy.length());
        }
    }

    /**
     * Only the release is consumed (true). Down and move events return false, so the view still
     * receives them.
     */
    private boolean onForgotPasswordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_FORGOT_PASSWORD, null, null, null, 0, null);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.e0)));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtils.showToast(BaseLoginActivity.this, R.string.M, Toast.LENGTH_SHORT);
            }
            return true;
        } else {
            return false;
        }

    }

    private void onBackClicked(View v) {
        KeyboardUtil.hideKeyboard(this, v);
        onBackPressed();
    }

    private void handleLoginError(ResultHolder<ResponseBean> result){
        // The form is restored first, whatever the error, so the user can retry once the dialog
        // closes.
        endLoading();
        if (result != null && result.getValue() != null
                && result.getValue() instanceof ErrorResponseBean) {

            int codeError = ((ErrorResponseBean) result.getValue())
                    .getCode();

            // Counts only server error responses. Null results and non-error values get the
            // generic message and leave the counter unchanged.
            login_retries++;

            String errorMessage = ErrorMessages
                    .getMessage(((ErrorResponseBean) result
                            .getValue()).getCode(), BaseLoginActivity.this);

            // When the count reaches 3, the recovery text is appended and the counter resets.
            // Errors one and two show the plain dialog, error three shows the URL dialog, and the
            // next error counts from 1 again. Code 2018 never triggers this, so the count can pass
            // 3 and fire on the next error with a different code.
            if (login_retries >= 3 && codeError != 2018) {

                login_retries = 0;
                errorMessage = errorMessage
                        .concat("\n")
                        .concat(getApplicationContext().getResources()
                                .getString(R.string.d0));

                UrlDialog.showUrlDialog(BaseLoginActivity.this,
                        errorMessage, new DialogListenerAdapter() {
                            @Override
                            public void onCancel() {
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CLOSE_POPUP_PASSWORD_FORGOTTEN, null, null, null, 0, null);
                            }

                            @Override
                            public void onSettings() {
                                // Same event as cancel but with value 1, which tells the two ways
                                // of closing apart.
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CLOSE_POPUP_PASSWORD_FORGOTTEN, null, null, null, 1, null);
                            }

                            @Override
                            public void onAccept() {
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_POPUP_PASSWORD_FORGOTTEN, null, null, null, 0, null);
                            }
                        });
            } else {

                ConfirmDialogBuilder.showDialog(this, errorMessage,
                        new DialogListenerAdapter() {
                            @Override
                            public void onDismiss() {
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CLOSE_POPUP_PASSWORD_INCORRECT, null, null, null, 0, null);
                            }

                            @Override
                            public void onAccept() {
                                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_POPUP_PASSWORD_INCORRECT, null, null, null, 0, null);
                            }
                        });
            }

        } else {
            // Null results and successful-but-unexpected values end up here with the generic
            // message.
            ConfirmDialogBuilder.show(this, getApplicationContext()
                    .getResources().getString(R.string.n0));
        }
    }
    /**
     * Tasks when a bad login response is received
     *
     * @param result response received
     */
    private void processBadLoginResponse(final ResultHolder<ResponseBean> result) {
        // The loading dialog is dismissed right away. The rest of the handling is posted with
        // runOnUiThread because it updates views and shows dialogs.
        dismissLoadingDialog();
        if (!isFinishing()) {
            runOnUiThread(()-> handleLoginError(result));
        }

    }

    /**
     * Tasks to be done when a correct login response is received
     *
     * @param result response received
     * @param email email being used
     */
    private void processOkLoginResponse(ResultHolder<ResponseBean> result, final String email) {
        // Earlier user data is cleared before the new login is stored through the AccountSession
        // obtained from the Hilt entry point. The cast holds because processLoginResponse already
        // checked that the value is a LoginResponseBean.
        SessionManager.getInstance().removeUserDataAndIdGCM(this);
        LoginResponseBean responseBean = (LoginResponseBean) result.getValue();
        EntryPoints.get(getApplicationContext(), AppComponent.class).getAccountSession().saveLogin(responseBean, email, null);
        launchNextActivity();
    }

    private void finishRegistration(LoginResponseBean result, String email, SharedPrefs sps,
                                    boolean jumpContacts, String guestUser) {
        // The login is saved and NEW_USER is set before any branch, so both outcomes keep them.
        EntryPoints.get(getApplicationContext(), AppComponent.class).getAccountSession().saveLogin(result, email, null);
        SharedPrefs.PrefsEditor editor1 = sps.newEditor();
        editor1.putBoolean("NEW_USER", true);
        editor1.apply();

        if (!isFinishing()) {
            // The jumpContacts path only greets the user by username and finishes. It skips the
            // tutorial reset and the next-activity routing.
            if (jumpContacts) {
                ToastUtils.showToast(BaseLoginActivity.this,
                        getResources().getString(R.string.p1) + result.getUsername(),
                        Toast.LENGTH_SHORT);
                finish();
            } else {
                SharedPrefs.PrefsEditor editor2 = sps.newEditor();
                editor2.putBoolean("TUTORIAL_DONE", false);
                editor2.apply();

                // clean survey date
                if (com.syrivel.core.util.StringUtils.isEmpty(guestUser)) {
                    SharedPrefs.PrefsEditor editor4 = sps.newEditor();
                    editor4.putLong("SURVEY_REQUEST_TIME", -1L);
                    editor4.apply();
                }
                // launchNextActivity builds and starts the next screen asynchronously, and this
                // activity is finished right after the call.
                launchNextActivity();
                finish();
            }

        }
    }

    private void register(View v) {
        String user_email = email.getText().toString();
        // Checks run in order: email, password length, then password match. The first failure logs
        // its reason, shows its dialog and stops, so each tap reports at most one error.
        if (!emailValidator.isValid()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ERROR_BOTON_REGISTRO, null, null, null, 0, "mail_format_incorrect");
            dialogErrorOnLoginOrRegister(v.getContext(), user_email,
                    v.getContext().getString(R.string.S0));
        } else if (!passwordValidator.isValid()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ERROR_BOTON_REGISTRO, null, null, null, 0, "pass_less_than_6");
            dialogErrorOnLoginOrRegister(v.getContext(), EMPTY_STRING, v
                    .getContext().getString(R.string.T0));

        } else if (!repeatPasswordValidator.isMatching()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ERROR_BOTON_REGISTRO, null, null, null, 0, "passwords_are_different");
            dialogErrorOnLoginOrRegister(v.getContext(), EMPTY_STRING, v
                    .getContext().getString(R.string.U0));

        } else {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_CREATE_ACCOUNT, null, null, null, 0, null);
            // The form stays hidden while the confirmation dialog is up. Cancelling that dialog
            // restores it through endLoading.
            startLoading();
            String latitude = EMPTY_STRING;
            String longitude = EMPTY_STRING;
            String country = EMPTY_STRING;
            String pass = password.getText().toString();
            // Collect the last known location for the registration
            SharedPrefs spf = new SharedPrefs(this);
            Location last_lc = spf.getLastKnownLocation();
            // With no stored location, the coordinates stay empty strings rather than null.
            if (last_lc != null) {
                latitude = String.valueOf(last_lc.getLatitude());
                longitude = String.valueOf(last_lc.getLongitude());
            }
            country = spf.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
            // An address that differs from the device account found after the contacts permission
            // is confirmed first, and a matching one registers at once. Until the permission is
            // granted, systemUserEmail is empty, so any non-empty address goes through
            // confirmation.
            if (!systemUserEmail.equals(user_email)) {
                showRegisterConfirmationDialog(getString(R.string.o), user_email, pass, false, latitude, longitude, country);
            } else {
                registerUser(user_email, pass, latitude, longitude, country, false);
            }
        }
    }
    /**
     * Operation that trigger registration process
     *
     * @param user_email user email
     * @param user_pass user password
     * @param latitude user located latitude
     * @param longitude user located longitude
     * @param country user located country
     * @param jumpContacts whether to finish right after registering instead of continuing the flow
     */
    final void registerUser(final String user_email, final String user_pass, final String latitude,
                            final String longitude, final String country, final boolean jumpContacts) {
        final String userEmail = user_email.replace(" ", "");
        if (showLoadingEnabled()) {
            loadingDialog = LoadingDialog.showLoading(getApplicationContext(), this);
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_PANTALLA_LOADING_REGISTRO, null, null, null, 0, null);
        }

        // The listener forwards the task result to processRegisterResponse on the UI thread, using
        // the space-stripped email.
        TaskListener<ResponseBean> listener = new TaskListener<ResponseBean>() {
            private void handleRegisterResult(final String email, final boolean jumpContacts,
                    ResultHolder<ResponseBean> result) {
                processRegisterResponse(email, jumpContacts, result);
            }

            @Override
            public void informationReady(final ResultHolder<ResponseBean> result) {
                runOnUiThread(()-> handleRegisterResult(userEmail, jumpContacts, result));
            }

            @Override
            public void taskFinished(final ResultHolder<ResponseBean> result) {
                //Operation to be executed after informationRecived
            }
        };


        LoginRegisterTask registerTask = new LoginRegisterTask(this, userEmail, user_pass,
                listener, true);

        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting in the default serial queue.
        registerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Ask for contacts permission
     */
    private void requestPermissions() {
        // The flag is set before the request so that the next resume skips the mode setup once;
        // see onResume.
        pendingPermission = true;
        PermissionManager.getInstance().request(this, this, PermissionManager.Permission.CONTACTS);
    }

    @SuppressLint("RtlHardcoded")
    private void setSpan(
            final Spannable sp, final String span_uri, final int termsStart,
            final int termsEnd) {
        // All three spans cover the same range. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge outside the link.
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        final ClickableSpan clickableSpan = getClickableSpan(Uri.parse(span_uri));
        sp.setSpan(clickableSpan, termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(boldSpan, termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(underlineSpan, termsStart, termsEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Shows originial layout when the loading process is done.
     */
    protected void endLoading() {
        // Undoes startLoading. The repeat-password field, its icon and the terms switch come back
        // only outside login mode.
        email.setVisibility(View.VISIBLE);
        password.setVisibility(View.VISIBLE);
        emailImg.setVisibility(View.VISIBLE);
        passwordImg.setVisibility(View.VISIBLE);
        registerText.setVisibility(View.VISIBLE);
        if (!isLogin()) {
            repeatPassword.setVisibility(View.VISIBLE);
            repeatPasswordImg.setVisibility(View.VISIBLE);
            termsAndConditionsCheck.setVisibility(View.VISIBLE);
        }
        back.setVisibility(View.VISIBLE);
    }

    /**
     * Hide keyboard
     *
     * @param v View
     */
    public void hideKeyboard(View v) {
        KeyboardUtil.hideKeyboard(this, v);
    }

    /**
     * True only for LOGIN_MODE_ID. Register mode and both guest modes count as not login.
     */
    public boolean isLogin() {
        return loginMode == LOGIN_MODE_ID;
    }

    /**
     * Subclasses decide whether a loading dialog is used at all. When this returns false, no flow
     * opens one.
     */
    protected abstract boolean showLoadingEnabled();
    /**
     * Trigger a new thread to continue the flow process jumping to the next activity.
     */
    public void launchNextActivity() {
        // The intent is built on an IO thread, and the result is handled on the main thread, where
        // startActivityAndFinish starts it and closes this screen. An error instead dismisses the
        // loading dialog and brings the form back so the user can retry.
        Maybe.fromCallable(this::buildNextIntent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivityAndFinish, error -> {
                    dismissLoadingDialog();
                    endLoading();
                });
    }

    /**
     * Http registration and login logic.
     *
     * @param v pressed view
     */
    public void login(final View v) {
        // Register taps are logged before the animation. Login taps are logged later, only after
        // validation and the connectivity check pass.
        if (!isLogin()) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_REGISTRO, null, null, null, 0, null);
        }
        // All validation and network work waits for the press animation to end.
        PressEffect.press(v, new AnimationCallback() {

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                if (isLogin()) {
                    final String user_email = email.getText().toString();
                    if (!emailValidator.isValid()) {
                        dialogErrorOnLoginOrRegister(
                                v.getContext(),
                                user_email,
                                v.getContext().getString(R.string.S0));
                    } else if (!passwordValidator.isValid()) {
                        dialogErrorOnLoginOrRegister(v.getContext(),
                                EMPTY_STRING, v.getContext().getString(
                                        R.string.T0));
                    } else {
                        // Without a connection no task starts. A settings prompt is shown, and the
                        // form stays visible as it was.
                        if (new ControladorConexion(BaseLoginActivity.this)
                                .isOnline()) {
                            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_IN_LOGIN, null, null, null, 0, null);
                            startLoading();
                            // The form is hidden first, and the loading dialog is added only when
                            // the subclass enables it.
                            if (showLoadingEnabled()) {
                                loadingDialog = LoadingDialog.showLoading(getApplicationContext(), BaseLoginActivity.this);
                            }

                            TaskListener<ResponseBean> listener = new TaskListener<ResponseBean>() {
                                @Override
                                public void taskFinished(
                                        ResultHolder<ResponseBean> result) {
                                    // Operation to be done after informationReceived
                                }

                                @Override
                                public void informationReady(
                                        ResultHolder<ResponseBean> result) {
                                    // Routed to processLoginResponse with the email captured at
                                    // validation time.
                                    processLoginResponse(result, user_email);
                                }
                            };

                            LoginRegisterTask loginTask = new LoginRegisterTask(
                                    BaseLoginActivity.this, email.getText()
                                    .toString(), password.getText()
                                    .toString(), listener);

                            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            SettingsPromptDialog.createDialog(BaseLoginActivity.this,
                                    null);
                        }
                    }
                } else {
                    register(v);
                }

            }
        });
        // Hides the keyboard right away, before the animation callback runs.
        KeyboardUtil.hideKeyboard(BaseLoginActivity.this, v);
    }

    @Override
    public void onBackPressed() {
        // Logged for every back press, including those from the on-screen back view via
        // onBackClicked.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);

        Point size = new Point();
        WindowManager w = getWindowManager();

        @SuppressWarnings("deprecation")
        Display display = w.getDefaultDisplay();
        display.getSize(size);

        root = findViewById(R.id.J0);

        email = findViewById(R.id.D0);
        password = findViewById(R.id.F0);
        repeatPassword = findViewById(R.id.N1);
        accountText = findViewById(R.id.x2);
        registerText = findViewById(R.id.C2);

        passwordImg = findViewById(R.id.G0);
        emailImg = findViewById(R.id.E0);
        repeatPasswordImg = findViewById(R.id.O1);
        termsAndConditionsCheck = findViewById(R.id.v2);
        // Each click on the terms switch flips it and updates the submit control's enabled state.
        termsAndConditionsCheck.setOnClickListener(this::onTermsCheckClicked);

        registerText.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        // Submit is driven by touch release through onRegisterTouch, and the click listener is
        // cleared.
        registerText.setOnTouchListener(this::onRegisterTouch);
        registerText.setOnClickListener(null);
        accountText.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Regular.otf"));

        // Without a mode (the account authenticator, the sign-in prompt) the form signs in.
        loginMode = getIntent().getIntExtra(LOGIN_MODE, LOGIN_MODE_ID);
        upgradeAccount = getIntent().getBooleanExtra(UPGRADE_ACCOUNT, false);
        email.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        password.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        password.setTransformationMethod(new PasswordTransformationMethod());
        password.setOnTouchListener((v, event) -> {
            if (MotionEvent.ACTION_UP == event.getAction()) {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_INPUTBOX_PASSWORD, null, null, null, 0, null);
            }
            return false;
        });
        password.setOnClickListener(null);
        repeatPassword.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        repeatPassword.setTransformationMethod(new PasswordTransformationMethod());
        repeatPassword.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_VALIDATE_PASSWORD, null, null, null, 0, null);
                }
                return false;
            }
        });
        repeatPassword.setOnClickListener(null);
        // Each validator binds a field to its status icon. login and register read isValid and
        // isMatching from them.
        emailValidator = new NotEmptyValidator(email, emailImg);
        passwordValidator = new MinLengthValidator(password, passwordImg);
        repeatPasswordValidator = new ConfirmPasswordWatcher(password, repeatPassword,
                repeatPasswordImg);
        // Every change to the first password resets repeatPasswordValidator, so an earlier match
        // result is not kept after the password is edited.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                repeatPasswordValidator.reset();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Only login mode wires the forgot-password handler. Otherwise touchListener stays null
        // and is assigned to accountText as null.
        if (loginMode == LOGIN_MODE_ID) {
            touchListener = this::onForgotPasswordTouch;
        }

        back = findViewById(R.id.Z);
        back.setOnClickListener(this::onBackClicked);

        accountText.setOnTouchListener(touchListener);
        accountText.setOnClickListener(null);
        onboardingDialogProvider = new StepNavigator(this);
        Tracker2.getInstance().storeDeviceInfoAsync();
    }

    @Override
    protected void onDestroy() {
        // Dismissed whatever showLoadingEnabled returns, so an open dialog window does not outlive
        // the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPermissionRequestResult(final PermissionManager.Permission permission,
                                          final PermissionManager.PermissionResult result) {
        // On denial nothing changes and systemUserEmail stays empty. On grant, the first account
        // name is taken, and it fills the email field only when the field is still empty, so typed
        // text is never overwritten.
        if (result == PermissionManager.PermissionResult.GRANTED) {
            String[] accounts = AppUtil.getAccountNames(getApplicationContext());
            if (accounts.length > 0) {
                systemUserEmail = accounts[0];
            }
            if (EMPTY_STRING.equals(this.email.getText().toString())) {
                this.email.setText(systemUserEmail);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the resume follows a request started by requestPermissions, the setup is skipped
        // once and the flag cleared. This keeps the keyboard, render event and permission request
        // from repeating.
        if (!pendingPermission) {
            AnalyticsEvent event = null;
            switch (loginMode) {
                case LOGIN_MODE_ID:// Login mode
                    event = AnalyticsEvent.RENDER_FORMULARIO_LOGIN;
                    registerText.setText(getText(R.string.a0));
                    repeatPassword.setVisibility(View.GONE);
                    termsAndConditionsCheck.setVisibility(View.GONE);
                    accountText.setText(getText(R.string.d0));
                    KeyboardUtil.showKeyboard(BaseLoginActivity.this, email);
                    requestPermissions();

                    break;
                case REGISTER_MODE_ID:// Register mode
                    event = AnalyticsEvent.RENDER_FORMULARIO_ALTA;

                    registerText.setText(getText(R.string.b0));
                    repeatPassword.setVisibility(View.VISIBLE);
                    termsAndConditionsCheck.setVisibility(View.VISIBLE);
                    terms = getResources().getString(R.string.g3);
                    policy = getResources().getString(R.string.g2);
                    initTermsAndPolicyText();
                    KeyboardUtil.showKeyboard(BaseLoginActivity.this, email);
                    requestPermissions();
                    // Sets the submit state from the view currently shown, so a switch already
                    // showing its checked child keeps the control enabled.
                    if (termsAndConditionsCheck.getCurrentView().getTag().equals("checked")) {
                        registerText.setEnabled(true);
                        registerText.setAlpha(1f);
                    } else {
                        registerText.setEnabled(false);
                        registerText.setAlpha(0.5f);
                    }

                    break;
                case GUEST_MODE_ID:
                case GUEST_MODE_NO_DIALOGS_ID:
                    // Guest modes hide every form view and sign in without any input.
                    email.setVisibility(View.GONE);
                    password.setVisibility(View.GONE);
                    repeatPassword.setVisibility(View.GONE);
                    registerText.setVisibility(View.GONE);
                    termsAndConditionsCheck.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    passwordImg.setVisibility(View.GONE);
                    emailImg.setVisibility(View.GONE);
                    repeatPasswordImg.setVisibility(View.GONE);
                    guestLogin();
                    break;
                default:
                    break;
            }
            // Guest modes and unknown modes leave event null, so no render event is logged for
            // them.
            if (event != null) {
                Tracker2.getInstance().registerNewEvent(event, null, null, null, 0, null);
            }
        } else {
            pendingPermission = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mTracker is dereferenced here, so it must be assigned before onStart.
        mTracker.setScreenName("Login");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void processLoginResponse(ResultHolder<ResponseBean> result, String email) {
        // Success needs a non-null result and value, a successful flag and a LoginResponseBean.
        // Anything else, including a null result, takes the error path.
        if (result != null && result.getValue() != null && result.getValue().isSuccesfull()
                && result.getValue() instanceof LoginResponseBean) {
            processOkLoginResponse(result, email);
        } else {
            processBadLoginResponse(result);
        }
    }

    boolean processRegisterResponse(String email, boolean jumpContacts,
                                    ResultHolder<ResponseBean> result) {
        if (result != null && result.getValue() != null && result.getValue().isSuccesfull()
                && result.getValue() instanceof LoginResponseBean) {
            SharedPrefs sps = new SharedPrefs(this);
            LoginResponseBean responseBean = (LoginResponseBean) result.getValue();
            // Read before the callback runs, so finishRegistration sees the guest account stored
            // at this moment.
            String guestUser = sps.getString("GUEST ACCOUNT");
            Runnable callback = () -> finishRegistration(responseBean, email, sps, jumpContacts, guestUser);

            // A plain sign-up passes the finish step to logoutUser so the current user is logged
            // out first. An upgrade runs the step directly and keeps the current session.
            if (!upgradeAccount) {
                SessionManager.getInstance().logoutUser(this, callback);
            } else {
                callback.run();
            }
            // True once the finish step has been run or handed to logoutUser. False on any
            // failure.
            return true;
        } else {
            if (!this.isFinishing()) {
                dismissLoadingDialog();
                endLoading();
                if (result != null && result.getValue() != null
                        && result.getValue() instanceof ErrorResponseBean) {
                    ErrorResponseBean error = (ErrorResponseBean) result.getValue();
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ERROR_POPUP_CONFIRMACION, null, null, null, 0, error.getDescription());
                    // A duplicate account gets the dialog that also shows the email. Other codes
                    // are mapped to text through ErrorMessages.
                    if (error.getCode() == DUPLICATED_USER) {
                        dialogErrorOnLoginOrRegister(this, email,
                                getString(R.string.z));
                    } else {
                        ConfirmDialogBuilder.show(this, ErrorMessages.getMessage(error.getCode(), this));
                    }
                } else {
                    // A null or non-error response is logged as a connection timeout.
                    ConfirmDialogBuilder.show(BaseLoginActivity.this,
                            getApplicationContext().getResources().getString(R.string.n0));
                    Tracker2.getInstance().registerNewEvent(AnalyticsEvent.ERROR_POPUP_CONFIRMACION, null, null, null, 0, "connection_timeout");
                }
            }
            return false;
        }
    }

    /**
     * Dialog to confirm identity
     *
     * @param message       Question
     * @param user_email    User email
     * @param user_pass     User pass
     * @param jumpContacts  Have to jump Contacts?
     * @param latitude      user location latitude
     * @param longitude     user locationo longitude
     * @param countryRegion user country/region
     */
    public void showRegisterConfirmationDialog(String message,
                                               final String user_email, final String user_pass,
                                               final boolean jumpContacts, final String latitude, final String longitude,
                                               final String countryRegion) {
        final Dialog dialog = new Dialog(this, R.style.b);
        dialog.setContentView(R.layout.t);
        // Cancelling by back press or outside touch does the same as the cancel button: it
        // restores the form and logs a no.
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                endLoading();
                dialog.dismiss();
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_POPUP_CONFIRMACION_NO, null, null, null, 0, null);
            }
        });
        TextView titleView = (TextView) dialog
                .findViewById(R.id.F);
        // Trimmed for display only. registerUser strips every space from the address before
        // sending it.
        titleView.setText(user_email.trim());
        titleView.setVisibility(View.VISIBLE);

        TextView contentView = (TextView) dialog
                .findViewById(R.id.M);

        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.setText(message);
        TextView okbutton = dialog.findViewById(R.id.x);
        okbutton.setText(R.string.Z);
        // Confirmation goes through RegistrationConfirmListener, which closes this dialog and
        // calls registerUser after its press animation. jumpContacts travels as its showWelcome
        // value.
        okbutton.setOnClickListener(new RegistrationConfirmListener(this, dialog, user_email,
                user_pass, latitude, longitude, countryRegion, jumpContacts));
        TextView cancelButton = dialog.findViewById(R.id.w);
        cancelButton.setText(R.string.X);
        cancelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_POPUP_CONFIRMACION_NO, null, null, null, 0, null);
                PressEffect.press(v, new AnimationCallback() {
                    @Override
                    public void onAnimationEnd() {
                        endLoading();
                        dialog.dismiss();
                    }

                    @Override
                    public void onAnimationStart() {

                    }
                });

            }
        });
        dialog.show();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_POPUP_CONFIRMACION, null, null, null, 0, null);

    }

    protected void startLoading() {
        // INVISIBLE keeps the fields' layout space so the screen does not shift, while the submit
        // control is set to GONE. endLoading reverses this.
        email.setVisibility(View.INVISIBLE);
        password.setVisibility(View.INVISIBLE);
        repeatPassword.setVisibility(View.INVISIBLE);
        emailImg.setVisibility(View.INVISIBLE);
        passwordImg.setVisibility(View.INVISIBLE);
        repeatPasswordImg.setVisibility(View.INVISIBLE);
        registerText.setVisibility(View.GONE);
        termsAndConditionsCheck.setVisibility(View.INVISIBLE);
        back.setVisibility(View.INVISIBLE);
    }


}
