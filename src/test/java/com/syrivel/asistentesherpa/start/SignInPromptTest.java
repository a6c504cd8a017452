package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesActivity;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import dagger.hilt.EntryPoints;

import java.net.URL;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.util.SharedPrefs;

/** A screen that needs a session, opened without one or with one the backend forgot, asks the user to sign in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class SignInPromptTest {

  @Rule
  public final FreshApp fresh = new FreshApp();

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    BackendStandIn.start();
    new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
  }

  private static void settle() throws InterruptedException {
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /** The next screen of the given class started (others started meanwhile passed over). */
  private static Intent next(Class<? extends Activity> expected) throws InterruptedException {
    Intent next = null;
    for (int i = 0; i < 100 && (next == null || next.getComponent() == null
        || !expected.getName().equals(next.getComponent().getClassName())); i++) {
      settle();
      next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return next;
  }

  private static void signIn(LoginActivity form, String password) throws InterruptedException {
    ((EditText) form.findViewById(R.id.D0)).setText("ana@example.com");
    ((EditText) form.findViewById(R.id.F0)).setText(password);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View button = form.findViewById(R.id.C2);
    long now = SystemClock.uptimeMillis();
    button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
  }

  @Test
  public void mainScreenWithoutSessionOpensTheSignInForm() throws Exception {
    ActSherpa main = Robolectric.buildActivity(ActSherpa.class, new Intent(app, ActSherpa.class)).setup().get();
    // (without a token the main screen also sends to the intro; the sign-in form is started after it, on top)
    Intent prompt = next(LoginActivity.class);
    assertEquals(LoginActivity.class.getName(), prompt.getComponent().getClassName());
    assertTrue(main.isFinishing());

    // the form opens in its sign-in mode
    LoginActivity form = Robolectric.buildActivity(LoginActivity.class, prompt).setup().get();
    assertEquals(app.getString(R.string.a0), ((TextView) form.findViewById(R.id.C2)).getText().toString());
    assertFalse(form.findViewById(R.id.N1).isShown());

    // a wrong password is told, the form stays
    signIn(form, "secreto2");
    // (the loading dialog shows until the backend's answer comes back)
    Dialog error = null;
    for (int i = 0; i < 100 && (error == null || error.findViewById(R.id.M) == null); i++) {
      settle();
      error = ShadowDialog.getLatestDialog();
    }
    assertEquals(app.getString(R.string.ERROR_INVALID_LOGIN), ((TextView) error.findViewById(R.id.M)).getText().toString());
    error.dismiss();

    signIn(form, "secreto1");
    assertEquals(ActSherpa.class.getName(), next(ActSherpa.class).getComponent().getClassName());
    assertEquals("ana@example.com", new SharedPrefs(app).getString("USUARIO"));
  }

  /**
   * The backend no longer knows the session (its code 2010): unlinking an account on the linked-accounts screen brings
   * the sign-in prompt, whose accept button signs out and opens the intro.
   */
  @Test
  public void forgottenSessionBringsTheSignInPrompt() throws Exception {
    // the accounts list animates its loading rows: frames run only as the clock moves on
    ShadowChoreographer.setPaused(true);
    LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null).doInBackground();
    EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
    // the mail account signed in on its page in the browser
    new URL(app.getString(R.string.url_api) + app.getString(R.string.E3, "email", login.getToken())).openStream().close();
    AuthPreferencesActivity accounts = Robolectric.buildActivity(AuthPreferencesActivity.class).setup().get();
    RecyclerView list = accounts.findViewById(R.id.j);
    View delete = null;
    for (int i = 0; i < 100 && delete == null; i++) {
      settle();
      list.measure(0, 0);
      list.layout(0, 0, 1080, 4000);
      for (int row = 0; row < list.getChildCount() && delete == null; row++) delete = list.getChildAt(row).findViewById(R.id.G);
    }

    BackendStandIn.stop();
    BackendStandIn.start();
    delete.performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
    Dialog prompt = null;
    for (int i = 0; i < 100 && (prompt == null || prompt.findViewById(R.id.J2) == null); i++) {
      settle();
      prompt = ShadowDialog.getLatestDialog();
    }
    assertEquals(app.getString(R.string.auth_prompt_text), ((TextView) prompt.findViewById(R.id.J2)).getText().toString());
    prompt.findViewById(R.id.x).performClick();
    assertEquals(IntroActivity.class.getName(), next(IntroActivity.class).getComponent().getClassName());
    assertNull(new SharedPrefs(app).getToken());
  }
}
