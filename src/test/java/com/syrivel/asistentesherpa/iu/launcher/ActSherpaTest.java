package com.syrivel.asistentesherpa.iu.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.fragments.FragmentResponse;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Record;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The main screen opens on its feed tabs; a typed question is sent, its answer opens the
     * response panel (closed again, as the answer is chat-only) and the question goes to the history.
     */
    @Test
    public void opensTheFeedAndATypedQuestionIsAnsweredAndKept() throws Exception {
        Intent intent = new Intent().putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
        ActSherpa screen = Robolectric.buildActivity(ActSherpa.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SlidingTabFragment);
        assertNotNull(screen.getRootView());

        List<Fragment> opened = new ArrayList<>();
        screen.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                opened.add(f);
            }
        }, false);
        screen.sendTextToConversation("hola");
        Record kept = null;
        for (int i = 0; i < 200 && (opened.isEmpty() || kept == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            kept = SherpaDatabase.getInstance().getMapDao().findByTitle("hola");
        }
        assertTrue(opened.get(0) instanceof FragmentResponse);
        assertEquals(1, kept.getFlags());
    }
}
