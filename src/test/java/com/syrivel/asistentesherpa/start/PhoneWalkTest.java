/*
 * Runs the app from SplashActivity at a fixed phone size with native graphics, so views are
 * measured and laid out for real. It moves between screens only through follow, which takes the
 * next activity intent recorded on the application and builds that screen visible. Every press
 * goes through touch: check asserts the control shows, has a size, lies inside its window and is
 * what hit-testing reaches at its centre, and then a down and an up go to the window's root view.
 * settle advances the main looper 100 ms, then sleeps 20 ms so work on other threads can post its
 * results.
 */
package com.syrivel.asistentesherpa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.activities.OnboardingDialogActivity;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.backend.BackendStandIn;

import java.io.File;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.ui.activities.SplashActivity;

/**
 * On a phone of 360 x 740 dp, a new user goes from the launcher to the settings by touch alone: each control is
 * touched at its centre, so the walk stops at one that is 0 px, off the screen or covered by another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

  @Rule
  public final FreshApp fresh = new FreshApp();

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // The folder must be on the test classpath; if it is missing, getResource returns null and
    // toURI throws.
    System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
    BackendStandIn.start(BackendStandIn.DEFAULT_PORT);
  }

  @After
  public void tearDown() {
    BackendStandIn.stop();
    // Cleared after the stop so the property does not carry into later tests in the same JVM.
    System.clearProperty("backend.content");
  }

  @Test
  public void newUserReachesTheSettingsByTouch() throws Exception {
    // visible() attaches the window; without it, the widths, heights and window positions read by
    // check would not come from a real layout.
    Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().visible().get();
    Activity intro = follow(splash, IntroActivity.class);

    touch(intro.findViewById(R.id.C2));
    Activity register = follow(intro, LoginActivity.class);
    type(register.findViewById(R.id.D0), "walk@example.com");
    type(register.findViewById(R.id.F0), "secreto1");
    type(register.findViewById(R.id.N1), "secreto1");
    touch(register.findViewById(R.id.v2));
    touch(register.findViewById(R.id.C2));
    touch(ShadowDialog.getLatestDialog().findViewById(R.id.x));
    // The inner follow opens OnboardingDialogActivity, and the outer one waits for ActSherpa to be
    // started from it.
    Activity main = follow(follow(register, OnboardingDialogActivity.class), ActSherpa.class);

    // the feed's first card takes a like, its foot scrolled into the screen
    View like = null;
    // Up to 100 settles, about 10 s of looper time and 2 s of real sleep, for the feed to show a
    // clickable like button.
    for (int i = 0; i < 100 && like == null; i++) {
      settle();
      like = shown(main.getWindow().getDecorView(), R.id.card_like_button);
    }
    // With immediate set, the ancestors scroll without animation so the whole button lies on the
    // screen; otherwise check would fail it as off the screen.
    like.requestRectangleOnScreen(new Rect(0, 0, like.getWidth(), like.getHeight()), true);
    settle();
    touch(like);
    touch(main.findViewById(R.id.optionsIcon));
    // the menu's rows take touches once its opening animation has run
    View configureRow = main.findViewById(R.id.X0);
    for (int i = 0; i < 50 && !configureRow.isClickable(); i++) settle();
    touch(configureRow);
    Activity configure = follow(main, ActSettingsMenuConfigure.class);
    EditText name = configure.findViewById(R.id.L2);
    touch(name);
    // Matches the text before the @ in the address typed on the registration form.
    assertEquals("walk", name.getText().toString());
  }

  /** Waits for the screen {@code from} starts, checks it is {@code expected} and opens it. */
  private Activity follow(Activity from, Class<? extends Activity> expected) throws Exception {
    Intent next = null;
    // Intents without a component, such as permission requests that name only an action, are
    // skipped; 300 tries allow about 30 s of looper time. The queue read is the application's, so
    // from is used only in the failure message.
    for (int i = 0; i < 300 && (next == null || next.getComponent() == null); i++) {
      settle();
      next = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull("no screen started after " + from.getClass().getSimpleName(), next);
    assertEquals(expected.getName(), next.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(expected, next).setup().visible().get();
    settle();
    return activity;
  }

  private static void settle() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    Thread.sleep(20);
  }

  /** A finger down and up at the control's centre, on the window it shows in; the control must be the one reached. */
  private static void touch(View control) throws InterruptedException {
    float[] centre = check(control);
    View window = control.getRootView();
    long now = SystemClock.uptimeMillis();
    // Both events share the down time, and the up is stamped 50 ms later. The coordinates are
    // window coordinates, which are also the root view's own.
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
    settle();
  }

  private static float[] check(View control) {
    assertNotNull(control);
    View window = control.getRootView();
    String name = control.getResources().getResourceEntryName(control.getId());
    int[] at = new int[2];
    control.getLocationInWindow(at);
    assertTrue(name + " is " + control.getWidth() + " x " + control.getHeight() + " px",
        control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
    // For example, a control at y 700 px with a height of 60 px, in a window 740 px high, ends at
    // 760 and fails.
    assertTrue(name + " is off the screen at " + at[0] + ", " + at[1], at[0] >= 0 && at[1] >= 0
        && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
    // For example, a control at (20, 100) of 200 x 48 px has its centre at (120, 124).
    float x = at[0] + control.getWidth() / 2f;
    float y = at[1] + control.getHeight() / 2f;
    View reached = reached(window, x, y);
    // Passes when the reached view is the control or lies inside it; a null reached view fails and
    // is reported as covered by null.
    assertTrue(name + " is covered by " + reached, reached == control || isInside(reached, control));
    return new float[] {x, y};
  }

  /** The first view with the id that shows on the screen and takes touches. */
  private static View shown(View view, int id) {
    // Depth-first in child order, parent before children; a match that is hidden or not clickable
    // is passed over, and its children are still searched.
    if (view.getId() == id && view.isShown() && view.isClickable()) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = shown(((ViewGroup) view).getChildAt(i), id);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static void type(EditText field, String text) throws InterruptedException {
    touch(field);
    field.setText(text);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** The topmost view under the point that takes touches, as the window hands them down (last child first). */
  private static View reached(View view, float x, float y) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Half-open bounds: a point at exactly left + width or top + height counts as outside.
    if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
      return null;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Later children draw on top, so they are asked first.
      for (int i = group.getChildCount() - 1; i >= 0; i--) {
        View child = reached(group.getChildAt(i), x, y);
        if (child != null) return child;
      }
    }
    // A view that takes no touches returns null even when the point is inside it, so siblings
    // behind it can still be reached.
    return view.isClickable() || view.isFocusableInTouchMode() ? view : null;
  }

  private static boolean isInside(View view, View parent) {
    // Starts at the parent, so a view is not inside itself; the walk ends where a parent is no
    // longer a View, and a null view is inside nothing.
    for (Object p = view == null ? null : view.getParent(); p instanceof View; p = ((View) p).getParent()) {
      if (p == parent) return true;
    }
    return false;
  }
}
