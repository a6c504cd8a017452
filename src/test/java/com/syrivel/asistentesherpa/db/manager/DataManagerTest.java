package com.syrivel.asistentesherpa.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.cache.CacheMaintenance;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.entity.JokeEntity;
import com.syrivel.db.entity.News;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    private final List<Object> seen = new CopyOnWriteArrayList<>();
    private DataManager dm;

    @Before
    public void start() throws Exception {
        System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
        BackendStandIn.start(8089);
        // A fresh manager for this test's application (the singleton outlives the test's Application).
        dm = FreshApp.dataManager(RuntimeEnvironment.getApplication());
        dm.addObserver((o, arg) -> seen.add(arg));
    }

    @After
    public void stop() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
        DataManager.setInstance(null);
    }

    /** Loads one card type and runs the main looper until the observer hears ALL (or 10 s pass). */
    private void load(DataManager.ItemType type) throws InterruptedException {
        seen.clear();
        dm.updateCache(type);
        for (int i = 0; i < 200 && !seen.contains(DataManager.ItemType.ALL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(seen.toString(), seen.contains(DataManager.ItemType.ALL));
    }

    /** The joke card: the backend's joke is stored in Room and read back through the cache; asked once a day. */
    @Test
    public void jokesComeFromTheBackendIntoTheDatabaseOnceADay() throws Exception {
        // The feed first shows what is stored (nothing yet); this opens the database.
        assertTrue(dm.<JokeEntity>getItems(DataManager.ItemType.JOKES).isEmpty());
        load(DataManager.ItemType.JOKES);
        assertEquals(DataManager.ItemType.JOKES, seen.get(0));
        assertEquals("en-1", dm.<JokeEntity>getItems(DataManager.ItemType.JOKES).get(0).getDataId());
        assertTrue(dm.getUpdateTime(DataManager.ItemType.JOKES) > 0);

        // Same day, backend gone: no new request, the stored joke stays and the card is not re-announced.
        BackendStandIn.stop();
        load(DataManager.ItemType.JOKES);
        assertFalse(seen.contains(DataManager.ItemType.JOKES));
        assertEquals(1, dm.getItems(DataManager.ItemType.JOKES).size());
    }

    /** The news stack: a news item the backend sends again updates its stored row instead of adding one. */
    @Test
    public void newsFromTheApiAreStoredAndUpdatedInPlace() throws Exception {
        dm.getItems(DataManager.ItemType.NEWS);
        load(DataManager.ItemType.NEWS);
        load(DataManager.ItemType.NEWS);
        assertEquals(DataManager.ItemType.NEWS, seen.get(0));
        List<News> news = dm.getItems(DataManager.ItemType.NEWS);
        assertEquals(1, news.size());
        assertEquals("Noticia del día", news.get(0).getTitulo());
    }

    /** Cache maintenance (the app's ServiceHost) forgets every card's request time, so the next load asks again. */
    @Test
    public void cacheMaintenanceStartMakesTheNextLoadAskAgain() throws Exception {
        dm.getItems(DataManager.ItemType.JOKES);
        load(DataManager.ItemType.JOKES);
        CacheMaintenance.getInstance2().start();
        assertEquals(-1, dm.getUpdateTime(DataManager.ItemType.JOKES));
        load(DataManager.ItemType.JOKES);
        assertEquals(DataManager.ItemType.JOKES, seen.get(0));
    }
}
