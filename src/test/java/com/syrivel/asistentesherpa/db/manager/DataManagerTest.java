package com.syrivel.asistentesherpa.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.entity.JokeEntity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final List<Object> seen = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        BackendStandIn.start(8089);
    }

    @After
    public void stop() {
        BackendStandIn.stop();
        DataManager.setInstance(null);
    }

    /** Runs the main looper until the observer hears ALL (or 10 s pass). */
    private void awaitAll() throws InterruptedException {
        for (int i = 0; i < 200 && !seen.contains(DataManager.ItemType.ALL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(seen.toString(), seen.contains(DataManager.ItemType.ALL));
    }

    /** The joke card: the backend's joke is stored in Room and read back through the manager's cache. */
    @Test
    public void jokesComeFromTheBackendIntoTheDatabaseAndTheCache() throws Exception {
        DataManager dm = DataManager.getInstance();
        // The feed first shows what is stored (nothing yet); this opens the database.
        assertTrue(dm.<JokeEntity>getItems(DataManager.ItemType.JOKES).isEmpty());
        dm.addObserver((o, arg) -> seen.add(arg));
        dm.updateCache(DataManager.ItemType.JOKES);
        awaitAll();
        assertEquals(DataManager.ItemType.JOKES, seen.get(0));
        List<JokeEntity> jokes = dm.getItems(DataManager.ItemType.JOKES);
        assertEquals(1, jokes.size());
        assertTrue(dm.getUpdateTime(DataManager.ItemType.JOKES) > 0);
    }
}
