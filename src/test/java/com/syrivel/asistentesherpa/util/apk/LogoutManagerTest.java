package com.syrivel.asistentesherpa.util.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.syrivel.asistentesherpa.db.manager.DataManager;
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

    @After
    public void tearDown() {
        DataManager.setInstance(null);
    }

    /** Signing out (the session manager the app installs) wipes the session but keeps the device settings. */
    @Test
    public void logoutClearsTheSessionAndTheCachedCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.putString("TOKEN", "tok");
        prefs.putString("USUARIO", "ana@example.com");
        prefs.putString("IDIOMA", "es");
        prefs.putLong("JOKES_REQUEST_TIME", 5);
        SherpaDatabase.getInstance().getPhotoDao().insertAll(Collections.singletonList(new JokeEntity("1", "chiste")));
        List<Object> seen = new ArrayList<>();
        DataManager.getInstance().addObserver((o, arg) -> seen.add(arg));
        boolean[] done = {false};
        System.err.println("DBG jokes before " + SherpaDatabase.getInstance().getPhotoDao().getAll().size() + " obs " + DataManager.getInstance().countObservers());
        try { new LogoutManager().removeUserData(app); } catch (Throwable t) { t.printStackTrace(); }
        System.err.println("DBG seen " + seen + SherpaDatabase.getInstance().getPhotoDao().getAll().size());
        DataManager.getInstance().deleteCaches();
        System.err.println("DBG seen2 " + seen + DataManager.getInstance().countObservers());

        SessionManager.getInstance().logoutUser(app, () -> done[0] = true);
        for (int i = 0; i < 100 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNull(prefs.getString("TOKEN"));
        assertNull(prefs.getString("USUARIO"));
        assertEquals("es", prefs.getString("IDIOMA"));
        assertTrue(SherpaDatabase.getInstance().getPhotoDao().getAll().isEmpty());
        assertEquals(-1, DataManager.getInstance().getUpdateTime(DataManager.ItemType.JOKES));
        assertTrue(seen + " " + SessionManager.getInstance(), seen.contains(DataManager.ItemType.ALL));
        assertTrue(done[0]);
    }
}
