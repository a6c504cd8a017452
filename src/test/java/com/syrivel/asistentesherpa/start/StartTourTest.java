package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.core.SessionManager;
import pa.sher.common.ui.activities.SplashActivity;

/**
 * The start command: with the backend stand-in running on the test data (src/test/resources/backend-content), the launcher routes a fresh install to the intro; the user
 * registers, passes the onboarding the backend opens, logs out and logs in again on the login screen, reaches the
 * main screen and asks a typed question whose answer shows in the chat view. Each screen is saved as
 * target/screens/NN-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTourTest {

  @Rule
  public final FreshApp fresh = new FreshApp();

  private static final String EMAIL = "tour@example.com";
  private static final String PASSWORD = "secreto1";
  private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
  private final Application app = RuntimeEnvironment.getApplication();
  private int shots;

  @Before
  public void setUp() throws Exception {
    // the stand-in answers from the test data: one item of each card kind
    System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
    BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
    System.clearProperty("backend.content");
  }

  @Test
  public void tour() throws Exception {
    Activity intro = follow(open(new Intent(app, SplashActivity.class), "splash"), IntroActivity.class, "intro");

    // register: new user -> registration form
    click(intro.findViewById(R.id.C2));
    Activity register = follow(intro, LoginActivity.class, "register");
    type(register, R.id.D0, EMAIL);
    type(register, R.id.F0, PASSWORD);
    type(register, R.id.N1, PASSWORD);
    click(register.findViewById(R.id.v2));
    press(register.findViewById(R.id.C2));
    // the typed address is not the phone's account: the user confirms it
    click(ShadowDialog.getLatestDialog().findViewById(R.id.x));
    Activity onboarding = follow(register, OnboardingDialogActivity.class, "onboarding");
    Activity registered = follow(onboarding, ActSherpa.class, "main-registered");

    // log out, then log in with the same account on the login screen
    SessionManager.getInstance().logoutUser(registered, () -> SessionManager.getInstance().restart(registered));
    intro = follow(registered, IntroActivity.class, "intro-logged-out");
    click(intro.findViewById(R.id.A2));
    Activity login = follow(intro, LoginActivity.class, "login");
    type(login, R.id.D0, EMAIL);
    type(login, R.id.F0, PASSWORD);
    press(login.findViewById(R.id.C2));
    Activity main = follow(login, ActSherpa.class, "main");

    // a typed question: the stand-in's answer shows in the chat view
    ((ActSherpa) main).sendTextToConversation("what is 2 plus 3");
    String shown = null;
    for (int i = 0; i < 200 && (shown == null || !shown.contains("The result is 5")); i++) {
      settle();
      WebView chat = main.findViewById(com.syrivel.asistentesherpa.R.id.conversation_webview);
      shown = chat == null || shadowOf(chat).getLastLoadDataWithBaseURL() == null
          ? null : shadowOf(chat).getLastLoadDataWithBaseURL().data;
    }
    assertTrue(String.valueOf(shown), shown != null && shown.contains("The result is 5"));
    shot(main, "answer");
  }

  /** The user allows what a permission request asks for. */
  private void allow(Activity from, Intent request) {
    String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
    shadowOf(app).grantPermissions(names);
    shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
  }

  /** Waits for the screen {@code from} starts, checks it is {@code expected}, opens it and saves its picture. */
  private Activity follow(Activity from, Class<? extends Activity> expected, String name) throws Exception {
    Intent next = null;
    for (int i = 0; i < 300 && next == null; i++) {
      settle();
      next = shadowOf(app).getNextStartedActivity();
      if (next != null && PERMISSIONS.equals(next.getAction())) {
        allow(from, next);
        next = null;
      }
    }
    assertNotNull("no screen started after " + from.getClass().getSimpleName(), next);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    return open(next, name);
  }

  @SuppressWarnings("unchecked")
  private Activity open(Intent intent, String name) throws Exception {
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
    settle();
    shot(activity, name);
    return activity;
  }

  /** Runs what the main thread has due, giving background work (tasks, the stand-in) time to answer. */
  private static void settle() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    Thread.sleep(20);
  }

  /** Types the text, then pauses (the form checks a field half a second after the last key). */
  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static void click(View view) throws InterruptedException {
    assertTrue(view.performClick());
    settle();
  }

  /** A finger lifted on the view (the login button acts on ACTION_UP). */
  private static void press(View view) throws InterruptedException {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    settle();
  }

  private void shot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    int w = 1080;
    int h = 1920;
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, w, h);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File out = new File(String.format("target/screens/%02d-%s.png", ++shots, name));
    out.getParentFile().mkdirs();
    try (FileOutputStream stream = new FileOutputStream(out)) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
    }
  }
}
