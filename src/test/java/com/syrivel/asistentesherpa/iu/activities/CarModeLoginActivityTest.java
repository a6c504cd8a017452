package com.syrivel.asistentesherpa.iu.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.backend.BackendStandIn;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pa.sher.common.jobs.tasks.LoginRegisterTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class CarModeLoginActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** A registered user signs in on the car-mode screen and is taken to the main screen. */
    @Test
    public void signedInUserGoesToTheMainScreen() throws Exception {
        CarModeLoginActivity screen = Robolectric.buildActivity(CarModeLoginActivity.class).setup().get();
        new LoginRegisterTask(screen, "ana@example.com", "secreto", null, true).doInBackground();
        ((TextView) screen.findViewById(R.id.editEmail)).setText("ana@example.com");
        ((TextView) screen.findViewById(R.id.editPassword)).setText("secreto");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.findViewById(R.id.textLogin).performClick();
        Intent home = null;
        for (int i = 0; i < 200 && home == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(home.getAction());
        assertTrue(screen.isFinishing());
    }
}
