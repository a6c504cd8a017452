package com.syrivel.asistentesherpa.iu.launcher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.fragments.FragmentResponse;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pa.sher.common.ui.activities.SherpaFragmentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class ActSherpaTest {

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** The main screen opens on its feed tabs; a typed question opens the answer on top of it. */
    @Test
    public void opensTheFeedAndATypedQuestionOpensTheAnswer() {
        Intent intent = new Intent().putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
        ActSherpa screen = Robolectric.buildActivity(ActSherpa.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SlidingTabFragment);
        assertNotNull(screen.getRootView());

        screen.sendTextToConversation("hola");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("DETAIL_FRAGMENT") instanceof FragmentResponse);
    }
}
