package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import dagger.hilt.EntryPoints;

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
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.util.SharedPrefs;

/** A signed-in user opens the settings menu with the main screen's settings button: sign out, name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class SettingsMenuAccountTest {

  @Rule
  public final FreshApp fresh = new FreshApp();

  private final Application app = RuntimeEnvironment.getApplication();
  private final SharedPrefs prefs = new SharedPrefs(app);
  private ActSherpa main;

  @Before
  public void setUp() throws Exception {
    BackendStandIn.start();
    // doInBackground runs synchronously here; the cast expects a successful sign-in.
    LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
    EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
    Intent open = new Intent(app, ActSherpa.class).putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
    main = Robolectric.buildActivity(ActSherpa.class, open).setup().get();
    main.findViewById(R.id.optionsIcon).performClick();
    // Ten settles give about 2 s of looper time and 0.5 s of real sleep.
    for (int i = 0; i < 10; i++) settle();
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
  }

  private static void settle() throws InterruptedException {
    // Sleeping first lets work on other threads post to the main looper before the 200 ms idle
    // drains it.
    Thread.sleep(50);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /** The screen {@code from} starts next (permission requests passed over). */
  private Intent next(Activity from) throws InterruptedException {
    // Returns null if nothing with a component starts within 100 tries; callers then fail on
    // getComponent.
    Intent next = null;
    for (int i = 0; i < 100 && (next == null || next.getComponent() == null); i++) {
      settle();
      next = shadowOf(from).getNextStartedActivity();
    }
    return next;
  }

  @Test
  public void signOutAsksFirstThenEndsTheSession() throws Exception {
    TextView row = main.findViewById(R.id.f1);
    // The row with id f1 is expected to read string B2 for a signed-in user.
    assertEquals(app.getString(R.string.B2), row.getText().toString());
    row.performClick();
    settle();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.l), ((TextView) ask.findViewById(R.id.M)).getText().toString());
    // Pressing w closes the question and keeps the token, so nothing is signed out yet.
    ask.findViewById(R.id.w).performClick();
    settle();
    assertFalse(ask.isShowing());
    assertNotNull(prefs.getToken());

    // Real time, not looper time, passes before the row is pressed again.
    Thread.sleep(650);
    row.performClick();
    settle();
    // Pressing x in the new question signs out: the intro starts, the token is cleared and no
    // account of the app's type is left.
    ShadowDialog.getLatestDialog().findViewById(R.id.x).performClick();
    assertEquals(IntroActivity.class.getName(), next(main).getComponent().getClassName());
    assertNull(prefs.getToken());
    assertEquals(0, AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length);
  }

  @Test
  public void nameIsChangedOnTheConfigureScreen() throws Exception {
    main.findViewById(R.id.X0).performClick();
    Intent configure = next(main);
    assertEquals(ActSettingsMenuConfigure.class.getName(), configure.getComponent().getClassName());
    ActSettingsMenuConfigure screen = Robolectric.buildActivity(ActSettingsMenuConfigure.class, configure).setup().get();
    EditText name = screen.findViewById(R.id.L2);
    // Matches the text before the @ of the signed-in address.
    assertEquals("ana", name.getText().toString());

    // an empty name is not sent
    name.setText("");
    // onEditorAction hands the send action to the field's editor-action listener, as the keyboard
    // would.
    name.onEditorAction(EditorInfo.IME_ACTION_SEND);
    settle();
    assertEquals("ana", prefs.getString("NOMBRE"));

    name.setText("Ana María");
    name.onEditorAction(EditorInfo.IME_ACTION_SEND);
    // Polled, as the preference changes some time after the send action.
    for (int i = 0; i < 100 && !"Ana María".equals(prefs.getString("NOMBRE")); i++) settle();
    assertEquals("Ana María", prefs.getString("NOMBRE"));
    // Signing in again reads the name back from the backend, so the change must have reached the
    // backend and not only the preferences.
    LoginResponseBean again = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null).doInBackground();
    assertEquals("Ana María", again.getUsername());
  }
}
