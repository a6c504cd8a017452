package pa.sher.common.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * Moves through the app as a person does, from the main screen's settings button (used by the settings tests, with
 * the rule {@link com.syrivel.asistentesherpa.FreshApp}).
 */
public final class SettingsRoute {

    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** A phone's screen (Robolectric's default one is smaller): the menu's rows fit under the main screen's bar. */
    public static final String PHONE = "w360dp-h640dp";

    private SettingsRoute() {
    }

    /** Registers a new user with the stand-in and keeps the session as the register screen does; the user's token. */
    public static String signUp(String email) {
        Application app = RuntimeEnvironment.getApplication();
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, email, "secreto1", null, true).doInBackground();
        AccountSessionFactory.create(app, new SharedPrefs(app), AccountManager.get(app), new CryptoUtil())
                .saveLogin(login, email, null);
        return login.getToken();
    }

    private static ActivityController<ActSherpa> main;

    /** Opens the main screen and taps its settings button; returns once the menu's rows take taps. */
    public static ActSherpa openMenu() throws InterruptedException {
        main = Robolectric.buildActivity(ActSherpa.class).setup();
        settle(10);
        main.get().findViewById(com.syrivel.asistentesherpa.R.id.optionsIcon).performClick();
        settle(15);
        return main.get();
    }

    /** The person comes back to the main screen (opened by {@link #openMenu}) from the screens above it. */
    public static ActSherpa backToMain() throws InterruptedException {
        main.pause().resume();
        settle(10);
        return main.get();
    }

    /** Opens the menu and touches its home row ("Casa"); the home shortcuts it opens. */
    public static BaseActSettingsHomePreferences homeShortcuts() throws Exception {
        touch(openMenu().findViewById(R.id.d1));
        return follow(BaseActSettingsHomePreferences.class);
    }

    /** Touches the first view of the screen that shows {@code text}. */
    public static void touchText(Activity on, String text) throws InterruptedException {
        ArrayList<View> shown = new ArrayList<>();
        on.getWindow().getDecorView().findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text + " is not shown", !shown.isEmpty());
        touch(shown.get(0));
    }

    /** Taps the menu row (or any view), which must be shown, and opens the screen the app starts for it. */
    public static <T extends Activity> T tap(Activity on, int view, Class<T> expected) throws Exception {
        View row = on.findViewById(view);
        assertTrue(on.getResources().getResourceEntryName(view) + " is not shown", row.isShown());
        row.performClick();
        return follow(expected);
    }

    /** A finger's press and release at the view's centre, sent to its window: only a shown view with a size is hit. */
    public static void touch(View view) throws InterruptedException {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle(1);
    }

    /** Waits for the next screen the app starts, checks it is {@code expected} and opens it with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> expected) throws Exception {
        Intent next = next();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, next).setup().get();
        settle(3);
        return screen;
    }

    /** The next screen the app starts (permission requests, left unanswered, aside), waiting for it; null if none. */
    public static Intent next() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || PERMISSIONS.equals(next.getAction())); i++) {
            settle(1);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The screens started so far, by class name (permission requests, left unanswered, aside), without waiting. */
    public static List<String> started() {
        List<String> screens = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (!PERMISSIONS.equals(i.getAction())) screens.add(i.getComponent().getClassName());
        }
        return screens;
    }

    /** Picks the entry at {@code position} in the selection list the row opens. */
    public static void choose(View row, int position) throws InterruptedException {
        row.performClick();
        settle(1);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.select_spinner_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle(2);
    }

    /** Runs what the main thread has due, giving background work and the stand-in time to answer. */
    public static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> "", text -> condition.getAsBoolean());
    }

    /** Waits until what {@code shown} gives meets {@code condition}; a failure names what was shown. */
    public static void waitFor(Supplier<String> shown, Predicate<String> condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.test(shown.get()); i++) {
            settle(1);
        }
        assertTrue(shown.get(), condition.test(shown.get()));
    }
}
