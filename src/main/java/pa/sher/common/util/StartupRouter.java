/*
 * Decides which screen the app opens at startup and which screen follows each one after that.
 * nextIntent is the only entry point, and it switches on launchState. Every intent builder sets
 * launchState, so repeated calls step through onboarding, intro and main. The first decision tries
 * three things in order: a stored footprint, a saved session, then a login with saved credentials.
 * Only after these does it fall back to first-launch onboarding or the intro. Onboarding checks
 * and credential logins run their tasks on the calling thread.
 */
package pa.sher.common.util;

import dagger.hilt.EntryPoints;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.core.sherpabeans.responses.api.ResponseBean;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pa.sher.common.core.AppRouter;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.core.SessionManager;
import pa.sher.common.authentication.AccountSession;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.config.DialogDao;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.GetOnboardingActionsTask;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.AuthNetworkHelper;
import pa.sher.common.ui.util.LoginHelper;

public class StartupRouter {
  private final Context context;
  private DialogDao dialogDao;
  private BuildConfigManager buildConfigManager;
  /**
   * Starts at START. Only the private intent builders change it.
   */
  private LaunchState launchState = LaunchState.START;

  public StartupRouter(
      Context context, DialogDao dialogDao, BuildConfigManager buildConfigManager) {
    this.context = context;
    this.dialogDao = dialogDao;
    this.buildConfigManager = buildConfigManager;
  }

  /**
   * The order matters. A valid footprint skips the network, a restored session renews its token in
   * the background, and a saved-credentials login blocks until its task returns. Only when all
   * three fail does the intro path run.
   */
  private Intent computeStartIntent() {
    if (isFootprintValid()) {
      return onboardingOrMainIntent();
    }
    if (tryRestoreSession()) {
      return onboardingOrMainIntent();
    }
    if (tryLoginWithSavedCredentials()) {
      return onboardingOrMainIntent();
    }
    // markFirstLaunch is evaluated only when the build flag is on, because of short-circuiting. So
    // the APP_ALREADY_LAUNCHED flag is not written in builds without onboarding before intro.
    if (buildConfigManager.isOnboardingBeforeIntroEnabled() && markFirstLaunch()) {
      return onboardingBeforeIntroIntent();
    }
    return introIntent();
  }

  /**
   * Returns true exactly once per install: the first call sets APP_ALREADY_LAUNCHED, and later
   * calls find it and return false.
   */
  private boolean markFirstLaunch() {
    SharedPrefs sharedPrefs = new SharedPrefs(context);
    if (sharedPrefs.getBoolean("APP_ALREADY_LAUNCHED")) {
      return false;
    }
    SharedPrefs.PrefsEditor editor = sharedPrefs.newEditor();
    editor.putBoolean("APP_ALREADY_LAUNCHED", true);
    editor.apply();
    LoginHelper.restoreSession(context);
    return true;
  }

  @Deprecated
  public static StartupRouter from(final Context context) {
    return EntryPoints.get(context.getApplicationContext(), AppComponent.class)
        .getStartupRouter();
  }

  /**
   * Needs a non-empty stored token and a stored FOOTPRINT that is positive and equal to the
   * account's current one. Footprint 0 or the default -1 always fails.
   */
  private boolean isFootprintValid() {
    SharedPrefs sharedPrefs = new SharedPrefs(context);
    if (TextUtils.isEmpty(sharedPrefs.getToken())) {
      return false;
    }
    long footprint = sharedPrefs.getLong("FOOTPRINT", -1);
    long currentFootprint = AccountSession.fetchFootprint(context);
    // For example, a stored 42 and a current 42 pass, while a stored 42 and a current 43 send the
    // decision on to tryRestoreSession.
    return footprint > 0 && footprint == currentFootprint;
  }

  /**
   * Always returns true. Login-required and communication errors are only logged, and any other
   * exception leaves this method.
   */
  private Boolean renewToken() throws Exception {
    try {
      AuthNetworkHelper.renewToken(context);
    } catch (LoginRequiredException | SherpaCommunicationException ex) {
      // Swallowed so a failed renewal does not stop startup. The user has already been sent toward
      // main or onboarding.
      Timber.e(ex);
    }
    return true;
  }

  private Intent introIntent() {
    launchState = LaunchState.INTRO;
    Intent intent = new Intent(context, AppRouter.getInstance().getIntroActivity());
    intent.putExtra("IGNORE_AUTHENTICATION_CHECKS", true);
    return intent;
  }

  private Intent mainIntent() {
    // Stored dialog steps are cleared only when main is chosen.
    dialogDao.clear();
    launchState = LaunchState.MAIN;
    Intent mainIntent = new Intent(context, AppRouter.getInstance().getLauncherActivity());
    // These flags start main in a new task with the launcher and onboarding screens removed, so
    // back does not return to them.
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return mainIntent;
  }

  /**
   * Decides between onboarding and main by asking the onboarding task for pending steps.
   */
  private Intent onboardingOrMainIntent() {
    final GetOnboardingActionsTask getOnboardingActionsTask =
        new GetOnboardingActionsTask(context, null, null, false);
    // doInBackground is called directly, so the task runs on the current thread and this method
    // waits for it.
    getOnboardingActionsTask.doInBackground("start");
    ResultHolder<List<DialogStep>> result = getOnboardingActionsTask.getResults();

    // A loaded result wins. If the task did not load, the steps already stored in the DialogDao
    // decide instead. For example, a failed fetch with two stored steps still leads to onboarding.
    final boolean hasUnfinishedOnboarding =
        result.isLoaded()
            ? !result.getValue().isEmpty()
            : !ProviderHolder.getProvider().getDialogDao().getSteps().isEmpty();
    if (!hasUnfinishedOnboarding) {
      return mainIntent();
    }

    launchState = LaunchState.ONBOARDING_BEFORE_MAIN;
    final Intent intent =
        new Intent(context, AppRouter.getInstance().getOnboardingActivity());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  /**
   * Unlike the other onboarding and main intents, this one adds no task flags.
   */
  private Intent onboardingBeforeIntroIntent() {
    launchState = LaunchState.ONBOARDING_BEFORE_INTRO;
    return new Intent(context, AppRouter.getInstance().getOnboardingActivity());
  }

  /**
   * Follows one launch: START, then optionally ONBOARDING_BEFORE_INTRO, then INTRO, then
   * optionally ONBOARDING_BEFORE_MAIN, then MAIN.
   */
  private enum LaunchState {
    START,
    ONBOARDING_BEFORE_INTRO,
    INTRO,
    ONBOARDING_BEFORE_MAIN,
    MAIN
  }

  /**
   * Succeeds when an auth token exists and the footprint is positive. It returns true at once
   * while the token renewal continues on the io scheduler.
   */
  private boolean tryRestoreSession() {
    if (AccountSession.fetchAuthToken(context) == null) {
      return false;
    }
    long footprint = AccountSession.fetchFootprint(context);
    if (footprint <= 0) {
      return false;
    }
    AccountSession.fetchSessionToken(context);
    // subscribe() has no callbacks, so nothing here waits for or reacts to the renewal's result.
    Completable.fromCallable(() -> renewToken()).subscribeOn(Schedulers.io()).subscribe();
    return true;
  }

  /**
   * Logs in with the credentials stored in the build config. It reports success only if the
   * listener saw a successful LoginResponseBean before doInBackground returned.
   */
  private boolean tryLoginWithSavedCredentials() {
    if (!BuildConfigManager.getInstance().hasSavedCredentials()) {
      return false;
    }
    final String userName = BuildConfigManager.getInstance().getSavedUserName();
    final String password = BuildConfigManager.getInstance().getSavedPassword();
    final AtomicBoolean loginSuccessful = new AtomicBoolean(false);
    // AtomicBoolean is used as a mutable holder the anonymous listener can write to. The value is
    // read right after doInBackground returns, so only a callback delivered by then counts.
    new LoginRegisterTask(
        context,
        userName,
        password,
        new TaskListener<ResponseBean>() {
          @Override
          public void taskFinished(ResultHolder<ResponseBean> result) {}

          @Override
          public void informationReady(ResultHolder<ResponseBean> result) {
            if (result != null
                && result.getValue() != null
                && result.getValue().isSuccesfull()
                && result.getValue() instanceof LoginResponseBean) {
              // Earlier user data and the GCM id are removed before the new login is saved.
              SessionManager.getInstance().removeUserDataAndIdGCM(context);
              LoginResponseBean loginResposeBean = (LoginResponseBean) result.getValue();
              EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                  .getAccountSession()
                  .saveLogin(loginResposeBean, userName, null);
              loginSuccessful.set(true);
            }
          }
        })
        .doInBackground();
    // False covers every failure: a null result, an unsuccessful response or another bean type.
    return loginSuccessful.get();
  }

  /**
   * Each call moves one step along. On a first launch with onboarding-before-intro enabled and no
   * session, the calls return onboarding, then intro, then onboarding or main.
   */
  public Intent nextIntent() {
    switch (launchState) {
      case START:
        return computeStartIntent();
      case ONBOARDING_BEFORE_INTRO:
        return introIntent();
      case INTRO:
        return onboardingOrMainIntent();
      case ONBOARDING_BEFORE_MAIN:
        return mainIntent();
    }

    // Reached from MAIN, because no case handles it. Onboarding is checked again, and main is
    // picked when nothing is pending.
    return onboardingOrMainIntent();
  }
}
