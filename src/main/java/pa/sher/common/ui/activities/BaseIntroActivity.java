/*
 * Abstract intro screen that offers register, login and test entry points and plays its opening
 * animation once the stored login state is known. The authentication callbacks lead into
 * tryLoadAuthentication, which reads the token and user id from SharedPrefs, sets userLogged, and
 * then goes through endAnimationFromDown and evaluateFlow to openClassicFlow. openClassicFlow runs
 * only once per instance, guarded by firstAnimationDone, and calls the subclass's
 * fullLogoUpListener when it ends. Each button handler first checks protectIntentLoading, logs an
 * analytics event, plays a press effect and acts when that effect ends. With preset credentials,
 * login runs off the main thread and ends in the next screen or an error dialog.
 */
package pa.sher.common.ui.activities;

import dagger.hilt.EntryPoints;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import pa.sher.common.R;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.di.AppComponent;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.core.SessionManager;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.LoginHelper;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.KeyboardUtil;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.StartupRouter;

public abstract class BaseIntroActivity extends InjectableIntroActivity implements SherpaFragmentActivity.AuthenticationListener {
    private static final int MESSAGE_OFFSET = 1800;
    /**
     * Dismissed in onDestroy when non-null.
     */
    private Dialog loadingDialog;
    protected TextView textRegister;
    protected TextView textLogin;
    protected TextView textTest;

    /**
     * Set by tryLoadAuthentication: true when either a non-empty token or a stored USER_ID exists.
     */
    private boolean userLogged;
    /**
     * Guard read and set by openClassicFlow so the slide and fade run once, even if
     * tryLoadAuthentication is reached more than once; protected so subclasses can see or reset
     * it.
     */
    protected boolean firstAnimationDone = false;
    protected Animation ballDownHalf;

    @Inject
    public BuildConfigManager buildConfigManager;

    /**
     * Assigned by subclasses; openClassicFlow calls its onAnimationEnd with a null Animation when
     * the slide and fade set ends, and skips the call when this is still null.
     */
    protected Animation.AnimationListener fullLogoUpListener;


    /**
     * Loads the animation resources with fill-after so the views keep their end state, then
     * continues to evaluateFlow.
     */
    private void endAnimationFromDown() {
        ballDownHalf = AnimationUtils.loadAnimation(this, R.anim.k);
        Animation endTextAnimation = AnimationUtils.loadAnimation(this, R.anim.g);
        ballDownHalf.setFillAfter(true);
        endTextAnimation.setFillAfter(true);
        evaluateFlow();
    }

    private void evaluateFlow() {
        openClassicFlow();
    }

    /**
     * Asks StartupRouter for the next screen's intent, starts it and finishes this activity so the
     * intro is not left on the back stack.
     */
    private void launchNextActivity() {
        Intent i = StartupRouter.from(this).nextIntent();
        startActivity(i);
        finish();
    }

    private void openClassicFlow() {
        if (firstAnimationDone) {
            return;
        }
        firstAnimationDone = true;

        final Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        // Half the screen height in pixels, e.g. 1920 gives 960.
        int midPoint = screenHeight >> 1;

        final View textoInferior = findViewById(R.id.I0);
        textoInferior.setVisibility(View.VISIBLE);
        textoInferior.setAlpha(0f);
        final View fondoInferior = findViewById(R.id.H0);
        int[] loc_int = new int[2];
        // Reads the on-screen top of H0; its distance from the middle sets where J0 starts.
        fondoInferior.getLocationOnScreen(loc_int);
        fondoInferior.setVisibility(View.VISIBLE);
        // Starting offset for J0: with midPoint 960 and H0's top at y=600 this is 360, so J0
        // starts 360 px below its laid-out place and slides up to it.
        float move_pixels = midPoint - loc_int[1];

        // Slide the container up from the screen middle while the lower text fades in
        ObjectAnimator fondoExtraAnimation = ObjectAnimator.ofFloat(findViewById(R.id.J0), "translationY", move_pixels, 0f);
        fondoExtraAnimation.setDuration(1500);

        ObjectAnimator textoInferiorAnimation = ObjectAnimator.ofFloat(textoInferior, "alpha", 0f, 1f);
        textoInferiorAnimation.setDuration(1000);
        // The fade waits 500 ms and lasts 1000 ms, so it ends at 1500 ms together with the 1500 ms
        // slide.
        textoInferiorAnimation.setStartDelay(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(fondoExtraAnimation, textoInferiorAnimation);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (fullLogoUpListener != null) {
                    fullLogoUpListener.onAnimationEnd(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * With preset credentials only the login button is returned; otherwise register, login and
     * test, in that order. Matches the views onCreate leaves visible.
     */
    protected View[] getButtonsToDisplay() {
        if (BuildConfigManager.getInstance().hasPresetCredentials()) {
            return new View[]{textLogin};
        } else {
            return new View[]{textRegister, textLogin, textTest};
        }
    }

    /**
     * Tells the base activity that this screen does not require a token, since it is the screen
     * shown before login.
     */
    @Override
    protected boolean tokenNeededInActivity() {
        return false;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this step must stay ahead
        // of it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }

        setContentView(R.layout.a);

        textRegister = findViewById(R.id.C2);
        textLogin = findViewById(R.id.A2);
        textTest = findViewById(R.id.E2);

        // Each button is null-checked because the inflated layout may not contain all three.
        if (textRegister != null) {
            textRegister.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        }
        if (textLogin != null) {
            textLogin.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        }
        if (textTest != null) {
            textTest.setTypeface(FontLoader.loadByPath(this, "fonts/AvenirNextLTPro-Demi.otf"));
        }

        // Preset-credential builds hide register and test, leaving only login, which then logs in
        // with the preset account.
        if (buildConfigManager.hasPresetCredentials()) {
            if (textRegister != null) {
                textRegister.setVisibility(View.GONE);
            }
            if (textTest != null) {
                textTest.setVisibility(View.GONE);
            }
        }

    }




    /**
     * Login button handler. Returns at once when protectIntentLoading rejects the view; otherwise
     * the real work happens in the press effect's onAnimationEnd.
     */
    public void loginUser(final View clickedView) {
        if (!protectIntentLoading(clickedView)) {
            return;
        }
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_LOGIN, null, null, null, 0, null);
        PressEffect.press(clickedView, new AnimationCallback() {

            // Builds with preset credentials log in directly with them
            private Boolean performLogin() throws Exception {
                if (!BuildConfigManager.getInstance().hasPresetCredentials()) {
                    return false;
                }
                String username = BuildConfigManager.getInstance().getPresetUsername();
                String password = BuildConfigManager.getInstance().getPresetPassword();
                // The listener is an anonymous class, so it writes the outcome into this
                // AtomicBoolean and the method reads it once doInBackground returns. The method
                // returns true only if informationReady marked success before doInBackground
                // returned.
                AtomicBoolean sesionCorrecta = new AtomicBoolean(false);
                new LoginRegisterTask(BaseIntroActivity.this, username, password, new TaskListener<ResponseBean>() {
                    @Override
                    public void informationReady(ResultHolder<ResponseBean> result) {
                        // Only a successful response that is a LoginResponseBean counts; any other
                        // result leaves the flag false.
                        if (result != null && result.getValue() != null && result.getValue().isSuccesfull()) {
                            if (result.getValue() instanceof LoginResponseBean) {
                                // Old user data is removed before the new login is saved through
                                // the account session.
                                SessionManager.getInstance().removeUserDataAndIdGCM(BaseIntroActivity.this);
                                LoginResponseBean responseBean = (LoginResponseBean) result.getValue();
                                EntryPoints.get(getApplicationContext(), AppComponent.class).getAccountSession()
                                        .saveLogin(responseBean, username, null);
                                sesionCorrecta.set(true);
                            }
                        }
                    }

                    @Override
                    public void taskFinished(ResultHolder<ResponseBean> result) {
                    }
                }).doInBackground();
                return sesionCorrecta.get();
            }

            private void onLoginResult(Boolean loginOk) throws Exception {
                // The result arrives on the main thread after background work, so the activity may
                // already be finishing or destroyed; nothing is shown then.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (loginOk) {
                    // The next intent is built on the io thread and started on the main thread; if
                    // building it throws, the error path shows the same dialog as a failed login.
                    Observable.fromCallable(() -> buildLaunchIntent()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(i -> launchIntent(i), e -> onLoginResult(false));
                } else {
                    // Failed login: shows a dialog with a message and an accept button whose press
                    // effect dismisses it.
                    final Dialog errorDialog = new Dialog(BaseIntroActivity.this, R.style.b);
                    errorDialog.setContentView(R.layout.p);
                    TextView messageTextView = errorDialog.findViewById(R.id.M);
                    messageTextView.setText(R.string.T);
                    TextView acceptButton = errorDialog.findViewById(R.id.x);
                    acceptButton.setText(R.string.Y);
                    acceptButton.setOnClickListener(v -> onDialogActionClicked(errorDialog, v));
                    errorDialog.show();
                }
            }

            private Intent buildLaunchIntent() throws Exception {
                return StartupRouter.from(BaseIntroActivity.this).nextIntent();
            }

            private void launchIntent(Intent i) throws Exception {
                // Skips the launch when the activity is already finishing, so a second start and
                // finish cannot happen.
                if (isFinishing()) {
                    return;
                }
                startActivity(i);
                finish();
            }

            private void onDialogActionClicked(Dialog dialog, View v) {
                PressEffect.press(v, new AnimationCallback() {
                    @Override
                    public void onAnimationStart() {
                    }

                    @Override
                    public void onAnimationEnd() {
                        // The dialog is dismissed only while the activity is still alive, after
                        // the button's press effect ends.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                // Builds without preset credentials open the login screen in login mode. Otherwise
                // performLogin runs on the io thread, its result goes to onLoginResult on the main
                // thread, and any exception counts as a failed login.
                if (!BuildConfigManager.getInstance().hasPresetCredentials()) {
                    openLoginActivity(BaseLoginActivity.LOGIN_MODE_ID);
                } else {
                    Observable.fromCallable(() -> performLogin()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(loginOk -> onLoginResult(loginOk), e -> onLoginResult(false));
                }
            }
        });

    }

    /**
     * New-user button handler: after the same protectIntentLoading check, the press effect ends in
     * the subclass's confirmNoUser.
     */
    public void newUser(final View clickedView) {
        if (!protectIntentLoading(clickedView)) {
            return;
        }
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_NEW, null, null, null, 12, null);
        PressEffect.press(clickedView, new AnimationCallback() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                confirmNoUser();
            }
        });
    }

    /**
     * Subclasses decide what the new-user button leads to.
     */
    protected abstract void confirmNoUser();

    /**
     * Test button handler: after the press effect, LoginHelper.loginAndRun is given
     * launchNextActivity as the action to run.
     */
    public void testUser(final View clickedView) {
        if (!protectIntentLoading(clickedView)) {
            return;
        }
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_BOTON_PRUEBAME, null, null, null, 0, null);
        PressEffect.press(clickedView, new AnimationCallback() {

            private void launchNext() {
                launchNextActivity();
            }

            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                LoginHelper.loginAndRun(BaseIntroActivity.this, () -> launchNext());
            }
        });
    }





    /**
     * The login screen's class comes from AppRouter; loginType travels as the int extra
     * "IS_LOGIN".
     */
    protected void openLoginActivity(int loginType) {
        Intent i = new Intent(this, AppRouter.getInstance().getLoginActivity());
        i.putExtra("IS_LOGIN", loginType);
        startActivityTransitionAnimation(i);
    }

    public void hideKeyboard(View view) {
        KeyboardUtil.hideKeyboard(this, view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Both this callback and onTaskCompleted lead to tryLoadAuthentication, so either one can
     * start the intro animation.
     */
    @Override
    public void ignoreAuthenticationChecks() {
        tryLoadAuthentication();
    }

    protected void tryLoadAuthentication() {
        SharedPrefs prefs = new SharedPrefs(this);
        String token = prefs.getToken();
        // -1 is the default when no USER_ID has been stored.
        int userId = prefs.getInt("USER_ID", -1);
        // userLogged is false only when StringUtils.isEmpty(token) holds and no USER_ID is stored (-1). Either
        // value on its own marks the user as logged.
        if (com.syrivel.core.util.StringUtils.isEmpty(token) && userId == -1) {
            userLogged = false;
        } else {
            userLogged = true;
        }
        // The animation starts only after the login state is read; repeated calls do not replay it
        // because of firstAnimationDone.
        endAnimationFromDown();
    }

    @Override
    public void credentialCheckFinished() {

    }

    @Override
    public void onBackPressed() {
        // The back press is logged before the default handling, and finish() then closes this
        // activity.
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_DEVICE_BACK, null, null, null, 0, null);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onTaskCompleted() {
        tryLoadAuthentication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_INTRO, null, "intro", null, 0, "intro");
        // mTracker is injected, so it must be set before onResume; each resume sends one screen
        // view named Intro.
        mTracker.setScreenName("Intro");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Inject
    public Tracker mTracker;


}
