/*
 * Checks that logging out through SessionManager clears the session token and user, the cached
 * jokes and the jokes update time, but keeps the language preference. It also checks that the
 * DataManager tells its observers ALL. The stack manager is created before the observer is added,
 * and tearDown resets both singletons so the next test starts without them.
 */
package com.syrivel.asistentesherpa.util.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.JokeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.core.SessionManager;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class LogoutManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Both singletons outlive the test; resetting them keeps this feed and its observers out
        // of later tests.
        WidgetStackManager.getInstance().reset(app);
        DataManager.setInstance(null);
    }

    /** Signing out (the session manager the app installs) wipes the session and the cards but keeps the device settings. */
    @Test
    public void logoutClearsTheSessionAndTheCachedCards() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        // One stored joke, so an empty table afterward shows the logout cleared it.
        SherpaDatabase.getInstance().getJokeDao().insertAll(Collections.singletonList(new JokeEntity("1", "chiste")));
        prefs.putString("TOKEN", "tok");
        prefs.putString("USUARIO", "ana@example.com");
        prefs.putString("IDIOMA", "es");
        // A positive request time, so the -1 read at the end shows it was reset and not merely
        // left unset.
        prefs.putLong("JOKES_REQUEST_TIME", 5);
        // The feed is showing: its stack manager (which resets the DataManager once) is there first.
        WidgetStackManager.getInstance();
        List<Object> seen = new ArrayList<>();
        // Added after the stack manager has done its one reset, so the observer sits on the
        // DataManager instance that stays.
        DataManager.getInstance().addObserver((o, arg) -> seen.add(arg));
        // An array, because the callback lambda can't assign a local boolean.
        boolean[] done = {false};

        SessionManager.getInstance().logoutUser(app, () -> done[0] = true);
        // Waits up to 100 × 50 ms for the callback, running main-looper tasks in between.
        for (int i = 0; i < 100 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(done[0]);
        assertNull(prefs.getString("TOKEN"));
        assertNull(prefs.getString("USUARIO"));
        assertEquals("es", prefs.getString("IDIOMA"));
        assertTrue(SherpaDatabase.getInstance().getJokeDao().getAll().isEmpty());
        assertEquals(-1, DataManager.getInstance().getUpdateTime(DataManager.ItemType.JOKES));
        assertTrue(seen.contains(DataManager.ItemType.ALL));
    }
}
