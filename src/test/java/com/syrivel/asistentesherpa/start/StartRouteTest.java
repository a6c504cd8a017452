package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import dagger.hilt.EntryPoints;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.GetOnboardingActionsTask;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.ui.activities.SplashActivity;
import pa.sher.common.util.SharedPrefs;

/** The screen SplashActivity opens, as StartupRouter chooses it, with the backend stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {

  @Before
  public void setUp() throws Exception {
    // the router's background work runs on the calling thread
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
    BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
    System.clearProperty("backend.content");
    RxJavaPlugins.reset();
  }

  private static String route() {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
  }

  private static void newUserSession(Application app) {
    LoginResponseBean session = (LoginResponseBean)
        new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
    EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(session, "ana@example.com", null);
    // the registration screen marks a new user, whose onboarding the backend opens
    new SharedPrefs(app).putBoolean("NEW_USER", true);
  }

  /** Fresh install -> intro is the start tour's first step; a session without onboarding -> main is StartupRouterTest's. */
  @Test
  public void storedSessionWithPendingOnboardingOpensOnboarding() {
    newUserSession(RuntimeEnvironment.getApplication());
    assertEquals(OnboardingDialogActivity.class.getName(), route());
  }

  /** Without an answer from the backend, the onboarding steps stored earlier decide. */
  @Test
  public void offlineStoredOnboardingStepsStillOpenOnboarding() {
    Application app = RuntimeEnvironment.getApplication();
    newUserSession(app);
    new GetOnboardingActionsTask(app, null, null, true).doInBackground("start");
    BackendStandIn.stop();
    assertEquals(OnboardingDialogActivity.class.getName(), route());
  }
}
