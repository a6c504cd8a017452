/*
 * Runs the app's DataManager and tasks against answers served from a per-test content folder, so a
 * test can rewrite or delete a file to change what the backend answers. start() copies the test
 * resources tree into the rule's folder, then builds a fresh DataManager whose observer records
 * each announced argument. load() reads what is stored, asks for an update and pumps the main
 * looper until ALL is announced. Tests set the preferences a request carries (language, sign,
 * location) before loading, then compare what getItems returns. signIn() and like() go through the
 * app's own login and like tasks, so the token and reactions reach the backend as in use.
 */
package com.syrivel.asistentesherpa.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.db.manager.DataManager.ItemType;
import com.syrivel.asistentesherpa.tasks2.TaskSendLikeDislike;
import com.syrivel.backend.StandInContent;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.db.entity.Horoscope;
import com.syrivel.db.entity.JokeEntity;
import com.syrivel.db.entity.News;
import com.syrivel.db.entity.StockValue;
import com.syrivel.db.model.MatchDetail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import pa.sher.common.feedback.Reaction;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.CardRequestParams;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.SharedPrefs;

/**
 * The feed's requests answered from the content folder handed to the backend stand-in (a copy of the test data,
 * src/test/resources/backend-content), read through the app's own DataManager and tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedContentTest {

    /**
     * The rule supplies the folder (getRoot, write); start() copies the content into its root, and
     * tests overwrite or delete files there.
     */
    @Rule
    public StandInContent folder = new StandInContent();
    /**
     * The observer may be called from a worker thread while load() polls, and a copy-on-write list
     * keeps those reads consistent.
     */
    private final List<Object> seen = new CopyOnWriteArrayList<>();
    /**
     * Rebuilt before each test by start().
     */
    private DataManager dm;
    private SharedPrefs prefs;

    @Before
    public void start() throws Exception {
        // Files.walk visits a directory before its contents, so each directory is created before
        // files are copied into it. The root itself relativizes to an empty path and resolves to
        // the folder's root, which already exists.
        Path from = new File(getClass().getResource("/backend-content").toURI()).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // The method reference turns the stream into an Iterable for the for-each, and
            // try-with-resources closes the walk.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path to = folder.getRoot().toPath().resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(to); else Files.copy(f, to);
            }
        }
        ShadowGeocoder.setIsPresent(false);
        prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        // FreshApp.dataManager clears the singleton first, so this manager belongs to this test's
        // Application.
        dm = FreshApp.dataManager(RuntimeEnvironment.getApplication());
        dm.addObserver((o, arg) -> seen.add(arg));
    }

    @After
    public void stop() {
        // Clears the singleton so the next test cannot pick up this manager.
        DataManager.setInstance(null);
    }

    private void load(ItemType type) throws InterruptedException {
        seen.clear();
        // Reads what is stored first, as the feed does before it asks for an update.
        dm.getItems(type);
        dm.updateCache(type);
        // At most 200 rounds of 50 ms, about 10 s. If ALL never comes, the loop just ends and the
        // test's own checks decide.
        for (int i = 0; i < 200 && !seen.contains(ItemType.ALL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Each card kind of the feed gets the item of the content's file for its request. */
    @Test
    public void everyCardKindIsLoadedFromTheContent() throws Exception {
        // Sign 5 and a fixed latitude and longitude give the horoscope and location-based requests
        // something to carry.
        prefs.putInt("HOROSCOPE", 5);
        prefs.newEditor().putFloat("LAST_KNOWN_LOCATION_LATITUDE", 40.4168f)
                .putFloat("LAST_KNOWN_LOCATION_LONGITUDE", -3.7038f).apply();
        // Types that come back null or empty are collected, so one assertion names all of them.
        List<ItemType> empty = new ArrayList<>();
        for (ItemType type : new ItemType[] {ItemType.STACKS, ItemType.WEATHER, ItemType.SPORTS, ItemType.SPORT_ROUNDS,
                ItemType.MOTOR, ItemType.CYCLING_LIVE, ItemType.CYCLING_CLASSIFICATION, ItemType.GOLF, ItemType.TENNIS,
                ItemType.SPORT_MEDALS, ItemType.STOCK, ItemType.TV, ItemType.TV_GRID, ItemType.MOVIES, ItemType.EVENTS,
                ItemType.RESTAURANTS, ItemType.TOURIST, ItemType.ROUTES, ItemType.HOROSCOPE, ItemType.EPHEMERIS,
                ItemType.VIDEOS, ItemType.JOKES, ItemType.NEWS, ItemType.SURVEY}) {
            // Each type is loaded and read on its own, in this order.
            load(type);
            List<Object> items = dm.getItems(type);
            if (items == null || items.isEmpty()) empty.add(type);
        }
        assertEquals(new ArrayList<ItemType>(), empty);
    }

    /** Items naming a language or a sign go only to requests carrying it; without a file the answer is empty. */
    @Test
    public void itemsArePickedByTheRequestsLanguageAndSign() throws Exception {
        // With language "en" and sign 6, the test expects the joke "en-1" and the horoscope
        // "Virgo" from the content.
        prefs.putString("IDIOMA", "en");
        prefs.putInt("HOROSCOPE", 6);
        load(ItemType.JOKES);
        load(ItemType.HOROSCOPE);
        List<JokeEntity> jokes = dm.getItems(ItemType.JOKES);
        List<Horoscope> signs = dm.getItems(ItemType.HOROSCOPE);
        assertEquals(1, jokes.size());
        assertEquals("en-1", jokes.get(0).getDataId());
        assertEquals(1, signs.size());
        assertEquals("Virgo", signs.get(0).getHoroscopeName());

        // no stock file: the empty answer, no stock card
        assertTrue(new File(folder.getRoot(), "proactive/get_stock_values.json").delete());
        // With the file deleted, the stock load must give an empty list, not the earlier answer.
        load(ItemType.STOCK);
        assertTrue(dm.getItems(ItemType.STOCK).isEmpty());
    }

    /** Matches (none live or due) and stocks fetched moments ago are shown from the database, not asked for again. */
    @Test
    public void matchesAndStocksFetchedMomentsAgoAreNotAskedForAgain() throws Exception {
        // A match with estado 0 and a far-future date, so it is neither live nor due. %s sets the
        // local team's name.
        String match = "{'partidos':[{'categoria':3,'estado':0,'idPartido':201,'nombreEquipoLocal':'%s','fechaUTC':'2099-12-31','horaUTC':'20:00:00'}]}";
        folder.write("proactive/HOY_get_partidos.json", String.format(match, "Betis"));
        load(ItemType.SPORTS);
        load(ItemType.STOCK);
        // Waits over a second between the loads, so the second request would be a new one if the
        // app made it.
        Thread.sleep(1100);
        folder.write("proactive/HOY_get_partidos.json", String.format(match, "Osasuna"));
        // If either rewritten file were read, the result would show Osasuna or GLX.
        folder.write("proactive/get_stock_values.json", "{'companies':[{'name':'Globex','symbol':'GLX','lastTradePrice':'2'}]}");
        load(ItemType.SPORTS);
        load(ItemType.STOCK);
        // Team names come first, then symbols. Expected: Betis from the first answer and ACM from
        // the copied stock file, not from the rewritten ones.
        List<String> shown = new ArrayList<>();
        for (Object m : dm.getItems(ItemType.SPORTS)) shown.add(((MatchDetail) m).getLocalTeamName());
        for (Object s : dm.getItems(ItemType.STOCK)) shown.add(((StockValue) s).getSymbol());
        assertEquals("[Betis, ACM]", shown.toString());
    }

    /**
     * What a user tells the backend is shown back: the stocks a user chose (found through the cloud search) are the
     * only ones sent, and likes are counted per item over all users.
     */
    @Test
    public void chosenStocksAndLikesAreKeptAndShown() throws Exception {
        // The search file holds two companies; the query "acm" should match only one.
        folder.write("cloud/stock.json", "{\"hits\":{\"hit\":[{\"fields\":{\"nombre\":\"Acme\",\"codigo\":\"ACM\"}},"
                + "{\"fields\":{\"nombre\":\"Globex\",\"codigo\":\"GLX\"}}]}}");
        folder.write("proactive/get_stock_values.json", "{\"companies\":[{\"name\":\"Acme\",\"symbol\":\"ACM\",\"lastTradePrice\":\"1\"},"
                + "{\"name\":\"Globex\",\"symbol\":\"GLX\",\"lastTradePrice\":\"2\"}]}");
        folder.write("api/v2/items/news.json", "{\"list\":[{\"uuid\":\"n1\",\"title\":\"One\",\"likeCount\":\"0\"},"
                + "{\"uuid\":\"n2\",\"title\":\"Two\",\"likeCount\":\"0\"}]}");
        // Calls the search and preference endpoints directly, as the stock picker would.
        ControladorComunicaciones server = new ControladorComunicaciones(RuntimeEnvironment.getApplication());

        // Signed in first, so the chosen stock is kept for this user.
        signIn("ana@example.com");
        JSONArray hits = server.getSolrStockValues("acm").getJSONObject("hits").getJSONArray("hit");
        assertEquals(1, hits.length());
        // Adds the hit's codigo as a preference. The stock load then returns only ACM, although
        // the values file lists both.
        server.addRemoveStockValuePreferences("add_stock_preference", hits.getJSONObject(0).getJSONObject("fields").getString("codigo"), 1);
        load(ItemType.STOCK);
        List<StockValue> stocks = dm.getItems(ItemType.STOCK);
        assertEquals(1, stocks.size());
        assertEquals("ACM", stocks.get(0).getSymbol());

        // The first user likes both items and the second likes n1 only, giving One=2 and Two=1.
        like("n1");
        like("n2");
        signIn("luis@example.com");
        like("n1");
        load(ItemType.NEWS);
        List<String> likes = new ArrayList<>();
        for (Object n : dm.getItems(ItemType.NEWS)) likes.add(((News) n).getTitulo() + "=" + ((News) n).getLikeCount());
        // Natural-order sorting makes the check independent of the order the items come back in.
        likes.sort(null);
        assertEquals("[One=2, Two=1]", likes.toString());
    }


    /** Registers through the app's own task and keeps the session token as the app does. */
    private void signIn(String email) {
        // doInBackground runs synchronously on the test thread, so the login is finished when it
        // returns.
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(RuntimeEnvironment.getApplication(), email,
                "secreto1", null, true).doInBackground();
        // The token is stored encrypted under "TOKEN", where the app's requests read it.
        prefs.putString("TOKEN", new CryptoUtil().encrypt(login.getToken()));
    }

    /** The like button of a card with a uuid: the app's own task. */
    private void like(String uuid) throws Exception {
        CardRequestParams params = new CardRequestParams(RuntimeEnvironment.getApplication());
        params.setUuid(uuid);
        // A change from NEUTRAL to LIKE is what the like button sends for a card not yet rated.
        params.setOldLikeStatus(Reaction.NEUTRAL);
        params.setNewLikeStatus(Reaction.LIKE);
        // get() blocks until the task has sent the like, so the next step sees it.
        new TaskSendLikeDislike(RuntimeEnvironment.getApplication(), params).execute().get();
    }
}
