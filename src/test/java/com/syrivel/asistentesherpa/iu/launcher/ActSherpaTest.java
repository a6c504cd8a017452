package com.syrivel.asistentesherpa.iu.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.fragments.FragmentResponse;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Record;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import dagger.hilt.EntryPoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class ActSherpaTest {

    @Rule
    public TemporaryFolder content = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.content", content.getRoot().getPath());
        BackendStandIn.start();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
    }

    private static ActSherpa open() {
        Intent intent = new Intent().putExtra(SherpaFragmentActivity.IGNORE_AUTHENTICATION_CHECKS, true);
        ActSherpa screen = Robolectric.buildActivity(ActSherpa.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** An install from before the accounts keeps only its user id: the main screen gets a token back for it; without one it goes to the intro. */
    @Test
    public void storedUserIdGetsItsTokenBack() throws Exception {
        ActSherpa screen = open();
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next.getComponent() == null) next = shadowOf(screen).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

        SharedPrefs prefs = new SharedPrefs(screen);
        prefs.putInt("USER_ID", 7);
        open();
        for (int i = 0; i < 100 && prefs.getToken() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(32, prefs.getToken().length());
    }

    private void minimumVersion(String version) throws Exception {
        File answer = new File(content.getRoot(), "proactive/check_apk_version.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"minVersion\": \"" + version + "\", \"title\": \"Nueva versión\", "
                + "\"description\": \"Esta versión ya no funciona\", \"url\": \"http://127.0.0.1:8089/web/apk\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** The backend's minimum version is newer than this one: the main screen blocks it with a dialog leading to the store. */
    @Test
    public void deprecatedVersionShowsTheStoreDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
        EntryPoints.get(app, AppComponent.class).getAuthComponent().saveLogin(login, "ana@example.com", null);
        // first this version (3.1.14) is still served: no dialog
        minimumVersion("3.1.14");
        ActSherpa screen = open();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, ShadowDialog.getLatestDialog());

        minimumVersion("3.2");
        screen = open();
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        // closing it would end the process
        dialog.setOnDismissListener(null);
        assertEquals("Esta versión ya no funciona", ((TextView) dialog.findViewById(R.id.card_message)).getText().toString());
        assertEquals("Ir a la tienda", ((TextView) dialog.findViewById(R.id.card_ok)).getText().toString());
        assertTrue(new SharedPrefs(screen).getBoolean("APK_VERSION_DEPRECATED"));
    }

    /**
     * The main screen opens on its feed tabs; a typed question is sent, its answer opens the
     * response panel (closed again, as the answer is chat-only) and the question goes to the history.
     */
    @Test
    public void opensTheFeedAndATypedQuestionIsAnsweredAndKept() throws Exception {
        ActSherpa screen = open();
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
