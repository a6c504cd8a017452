package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.activities.RegisterActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.ErrorResponseBean;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.ui.util.LoginHelper;
import pa.sher.common.util.SharedPrefs;

/** A guest (the app's own guest sign-up) who later registers, and whose account is merged into a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class GuestAccountTest {

  @Rule
  public final FreshApp fresh = new FreshApp();

  private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPrefs prefs = new SharedPrefs(app);

  @Before
  public void setUp() throws Exception {
    BackendStandIn.start();
    LoginHelper.restoreSession(app);
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
  }

  private static void settle() throws InterruptedException {
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /** The screen {@code from} starts next (permission requests passed over), opened. */
  @SuppressWarnings("unchecked")
  private static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
    Intent next = null;
    for (int i = 0; i < 100 && (next == null || PERMISSIONS.equals(next.getAction())); i++) {
      settle();
      next = shadowOf(from).getNextStartedActivity();
    }
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(expected, next).setup().get();
  }

  /** Fills the registration form and presses its button, confirming the address. */
  private static void register(LoginActivity form, String email) throws Exception {
    ((EditText) form.findViewById(R.id.D0)).setText(email);
    ((EditText) form.findViewById(R.id.F0)).setText("secreto1");
    ((EditText) form.findViewById(R.id.N1)).setText("secreto1");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View button = form.findViewById(R.id.C2);
    long now = SystemClock.uptimeMillis();
    button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    settle();
    ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
    settle();
  }

  /** From the settings menu the guest reaches the register screen and creates an account that replaces the guest. */
  @Test
  public void guestRegistersFromTheSettingsMenu() throws Exception {
    String guest = prefs.getString("GUEST ACCOUNT");
    new LoginRegisterTask(app, "taken@example.com", "secreto1", null, true).doInBackground();
    Intent open = new Intent(app, ActSherpa.class).putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
    ActSherpa main = Robolectric.buildActivity(ActSherpa.class, open).setup().get();

    main.findViewById(R.id.optionsIcon).performClick();
    for (int i = 0; i < 10; i++) settle();
    TextView row = main.findViewById(R.id.f1);
    assertEquals(app.getString(R.string.C2), row.getText().toString());
    row.performClick();
    RegisterActivity choices = follow(main, RegisterActivity.class);
    TextView create = choices.findViewById(R.id.textRegister);
    assertEquals(app.getString(R.string.b0), create.getText().toString());
    create.performClick();
    LoginActivity form = follow(choices, LoginActivity.class);

    // the terms are accepted; an address already registered is refused and the guest stays
    form.findViewById(R.id.v2).performClick();
    register(form, "taken@example.com");
    // the loading dialog shows until the backend's answer comes back on the tasks' shared threads
    Dialog refused = ShadowDialog.getLatestDialog();
    for (int i = 0; i < 100 && refused.findViewById(R.id.M) == null; i++) {
      settle();
      refused = ShadowDialog.getLatestDialog();
    }
    assertEquals(app.getString(R.string.z), ((TextView) refused.findViewById(R.id.M)).getText().toString());
    refused.dismiss();
    assertEquals(guest, prefs.getString("GUEST ACCOUNT"));

    register(form, "ana@example.com");
    for (int i = 0; i < 100 && !"ana@example.com".equals(prefs.getString("USUARIO")); i++) settle();
    assertEquals("ana@example.com", prefs.getString("USUARIO"));
    assertNull(prefs.getString("GUEST ACCOUNT"));
    // the backend replaced the guest by the new account: the guest's address is no longer a user
    Object old = new LoginRegisterTask(app, guest, "secreto1", null).doInBackground();
    assertEquals(2002, ((ErrorResponseBean) old).getCode());
  }

  /**
   * An install whose signed-in user's token is in the prefs (no footprint stored yet) while the account still
   * holds the guest's: starting the intro checks the credentials and merges the guest's settings into the user.
   */
  @Test
  public void guestIsMergedIntoTheSignedInUser() throws Exception {
    new ControladorComunicaciones(app).enviarPeticionValorSetting("set_voice", "Lucia");
    LoginResponseBean user = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
    prefs.putString("TOKEN", new CryptoUtil().encrypt(user.getToken()));
    prefs.newEditor().remove("FOOTPRINT").apply();

    Robolectric.buildActivity(IntroActivity.class).setup();
    Map<String, String> ask = new LinkedHashMap<>();
    ask.put("action", "get_config");
    ask.put("token", user.getToken());
    String config = "";
    for (int i = 0; i < 100 && !config.contains("Lucia"); i++) {
      settle();
      config = new HttpRequest(Servers.getInstancia(app).getUrlProactive(), ask, true).realizarPeticion();
    }
    assertTrue(config, config.contains("\"set_voice\":\"Lucia\""));
    assertNotNull(prefs.getToken());
  }

  /**
   * A signed-in user whose stored footprint is not the account's (the account was signed in again since) opens the
   * intro after the backend has forgotten the session: the renewal is refused, so the intro stays and shows its
   * choices instead of moving on, and no footprint is stored.
   */
  @Test
  public void refusedRenewalKeepsTheIntro() throws Exception {
    prefs.putLong("FOOTPRINT", 1L);
    BackendStandIn.stop();
    BackendStandIn.start();

    IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
    View choices = intro.findViewById(R.id.I0);
    Intent next = null;
    for (int i = 0; i < 100 && next == null && choices.getVisibility() != View.VISIBLE; i++) {
      settle();
      next = shadowOf(intro).getNextStartedActivity();
      if (next != null && PERMISSIONS.equals(next.getAction())) next = null;
    }
    assertNull(next);
    assertEquals(View.VISIBLE, choices.getVisibility());
    assertEquals(-1L, prefs.getLong("FOOTPRINT", -1L));
  }
}
