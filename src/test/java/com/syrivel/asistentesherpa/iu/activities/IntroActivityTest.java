package com.syrivel.asistentesherpa.iu.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.backend.BackendStandIn;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.R;
import pa.sher.common.ui.activities.BaseLoginActivity;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.util.SharedPrefs;

/** The intro's three choices: create an account, sign in, try it as a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class IntroActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // the test data: a new user is offered the onboarding
        System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
        BackendStandIn.start();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
    }

    /** Opens the intro as the router does, presses one choice and returns the screen it starts (null if none). */
    private Intent press(int choice) throws Exception {
        Intent open = new Intent(app, IntroActivity.class).putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, open).setup().get();
        assertTrue(intro.findViewById(choice).performClick());
        Intent next = null;
        for (int i = 0; i < 100 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(intro).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void newUserAndSignInOpenTheFormInTheirModes() throws Exception {
        Intent register = press(R.id.C2);
        assertEquals(LoginActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(BaseLoginActivity.REGISTER_MODE_ID, register.getIntExtra(BaseLoginActivity.LOGIN_MODE, 0));

        Intent login = press(R.id.A2);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(BaseLoginActivity.LOGIN_MODE_ID, login.getIntExtra(BaseLoginActivity.LOGIN_MODE, 0));
    }

    /** "Try it" registers a guest account with the backend and opens the onboarding it has for a new user. */
    @Test
    public void tryItSignsInAGuest() throws Exception {
        Intent next = press(R.id.E2);
        assertEquals(OnboardingDialogActivity.class.getName(), next.getComponent().getClassName());
        SharedPrefs prefs = new SharedPrefs(app);
        assertTrue(prefs.getString("GUEST ACCOUNT").startsWith("invitado@"));
        assertTrue(prefs.getToken().length() > 0);
    }

    /** Without a connection "try it" asks to check the settings and opens nothing. */
    @Test
    public void tryItOfflineAsksForTheConnection() throws Exception {
        BackendStandIn.stop();
        assertNull(press(R.id.E2));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.c0), ((TextView) prompt.findViewById(R.id.M)).getText().toString());
    }
}
