/*
 * Robolectric tests of CarModeLoginActivity against the local backend. Setup starts the backend,
 * builds the screen and registers the test account by running LoginRegisterTask synchronously, so
 * the account exists before any sign-in. signIn fills in the form, lets the delayed field check
 * run, presses the login button and then polls until either an activity starts or an error dialog
 * shows. The first test follows the started intent into ActSherpa. The second reads the error text
 * from the dialog.
 */
package com.syrivel.asistentesherpa.iu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class CarModeLoginActivityTest {

    /**
     * The FreshApp rule is applied around each test.
     */
    @Rule
    public final FreshApp fresh = new FreshApp();

    private CarModeLoginActivity screen;

    @Before
    public void setUp() throws Exception {
        // Started without a port argument, unlike the HTTP test's fixed port.
        BackendStandIn.start();
        screen = Robolectric.buildActivity(CarModeLoginActivity.class).setup().get();
        // doInBackground is called on the test thread, so the account is registered before any
        // test starts.
        new LoginRegisterTask(screen, "ana@example.com", "secreto", null, true).doInBackground();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** Types the address and password, presses the button and waits until the screen is left or a dialog shows. */
    private Intent signIn(String password) throws Exception {
        ((EditText) screen.findViewById(R.id.editEmail)).setText("ana@example.com");
        ((EditText) screen.findViewById(R.id.editPassword)).setText(password);
        // the form checks a field half a second after the last key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Dialogs left over from setup are cleared, so errorShown only sees a dialog that comes
        // from this click.
        ShadowDialog.reset();
        // performClick returns true only if a listener took the click.
        assertTrue(screen.findViewById(R.id.textLogin).performClick());
        Intent next = null;
        // There are at most 200 rounds, each sleeping 50 ms of real time so background work can go
        // on and advancing the main looper by 100 ms. The loop stops at the first started activity
        // or error dialog.
        for (int i = 0; i < 200 && next == null && !errorShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen).getNextStartedActivity();
        }
        // This is null when an error dialog ended the loop or the rounds ran out.
        return next;
    }

    private static boolean errorShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only if it is showing and has an R.id.M view, which sets the error
        // dialog apart from others.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.M) != null;
    }

    /** A registered user signs in on the car-mode screen: the session is stored and the main screen opens. */
    @Test
    public void signedInUserGoesToTheMainScreen() throws Exception {
        Intent home = signIn("secreto");

        // The intent is resolved through the package manager. The resolved class is then set on it
        // explicitly so that buildActivity gets a targeted intent.
        ResolveInfo target = screen.getPackageManager().resolveActivity(home, 0);
        assertEquals(ActSherpa.class.getName(), target.activityInfo.name);
        assertTrue(screen.isFinishing());
        // The stored USUARIO value shows that the session was saved.
        assertEquals("ana@example.com", new SharedPrefs(screen).getString("USUARIO"));
        home.setClassName(screen, target.activityInfo.name);
        // Opened with the stored session, the main screen must stay open and contain
        // fragment_container.
        ActSherpa main = Robolectric.buildActivity(ActSherpa.class, home).setup().get();
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.fragment_container));
    }

    /** A wrong password is told in a dialog and the form comes back. */
    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        // Null, because the error dialog ends the polling before any activity starts.
        assertEquals(null, signIn("otra1234"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.M);
        assertEquals(screen.getString(R.string.ERROR_INVALID_LOGIN), message.getText().toString());
        // The form is shown again and the screen does not finish.
        assertTrue(screen.findViewById(R.id.editEmail).isShown());
        assertFalse(screen.isFinishing());
    }
}
