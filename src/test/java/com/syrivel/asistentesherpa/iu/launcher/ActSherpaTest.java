package com.syrivel.asistentesherpa.iu.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.FreshApp;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.fragments.FragmentResponse;
import com.syrivel.asistentesherpa.iu.fragments.SlidingTabFragment;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuPreferences;
import com.syrivel.asistentesherpa.iu.settings.preferences.cardorder.CardOrderPreferencesActivity;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.api.LoginResponseBean;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Record;
import com.syrivel.db.entity.WidgetCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dagger.hilt.EntryPoints;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pa.sher.common.authentication.AccountSessionFactory;
import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.tasks.LoginRegisterTask;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.ui.activities.SettingsRoute;
import pa.sher.common.ui.activities.SherpaFragmentActivity;
import pa.sher.common.ui.activities.SplashActivity;
import pa.sher.common.ui.adapter.CategoryPagerAdapter;
import pa.sher.common.ui.view.SlidingTabLayout;
import pa.sher.common.util.HoroscopeUtils;
import pa.sher.common.util.SharedPrefs;

/**
 * The main screen as the launcher opens it for a signed-in user, with the feed content of src/test/resources/feed
 * handed to the backend stand-in (its stacks.json holds one stack per group of card kinds).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class ActSherpaTest {

    @Rule
    public final FreshApp fresh = new FreshApp();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ActSherpa> main;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.content", new File(getClass().getResource("/feed").toURI()).getPath());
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

    private static void minimumVersion(File content, String version) throws Exception {
        File answer = new File(content, "proactive/check_apk_version.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"minVersion\": \"" + version + "\", \"title\": \"Nueva versión\", "
                + "\"description\": \"Esta versión ya no funciona\", \"url\": \"http://127.0.0.1:8089/web/apk\"}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** The backend's minimum version is newer than this one: the main screen blocks it with a dialog leading to the store. */
    @Test
    public void deprecatedVersionShowsTheStoreDialog() throws Exception {
        File content = ownContent();
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "ana@example.com", "secreto1", null, true).doInBackground();
        EntryPoints.get(app, AppComponent.class).getAccountSession().saveLogin(login, "ana@example.com", null);
        // first this version (3.1.14) is still served: no dialog
        minimumVersion(content, "3.1.14");
        ActSherpa screen = open();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(null, ShadowDialog.getLatestDialog());

        minimumVersion(content, "3.2");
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
        for (int i = 0; i < 200 && (opened.isEmpty() || kept == null || kept.getFlags() != 1); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            kept = SherpaDatabase.getInstance().getQueryHistoryDao().findByTitle("hola");
        }
        assertTrue(opened.get(0) instanceof FragmentResponse);
        assertEquals(1, kept.getFlags());
    }

    /**
     * Weather, news, stock, horoscope, ephemeris, jokes and videos with location granted and a
     * fix: the weather is asked for that position. A stock without a price, a repeated news item and a
     * recommendation card without a recommendation are left out.
     */
    @Test
    public void dailyCardsShowTheirContentAndTheWeatherIsAskedForThePosition() throws Exception {
        locate();
        HoroscopeUtils.saveSign(app, 3);

        String feed = feed(openSignedIn(), "Madrid", "Toledo", "Rain returns to the north", "Markets close higher", "Acme Corp",
                "Globex", "A calm day for Gemini", "Apollo 11 lands on the Moon", "Columbus sets sail", "A joke about tests",
                "Another joke about builds", "Cats at play", "Science today");
        assertFalse(feed, feed.contains("Unpriced Ltd") || feed.contains("Repeated headline"));
        assertEquals("40.5", new SharedPrefs(app).getString("WEATHER_REQUEST_LATITUDE"));
    }

    /** Soccer, basketball, baseball and American football matches; a match of a sport the app has no card for stays out. */
    @Test
    public void matchCardsShowTheTeams() throws Exception {
        String feed = feed(openSignedIn(), "Real Madrid", "Sevilla", "Betis", "Valencia", "Lakers", "Celtics", "Yankees",
                "Red Sox", "Packers", "Bears");
        assertFalse(feed, feed.contains("Nobody United"));
        // without location permission no position is sent
        assertNull(new SharedPrefs(app).getString("WEATHER_REQUEST_LATITUDE"));
    }

    /**
     * League tables, motor racing, cycling live and the race classification with its riders in their order,
     * golf and tennis and the medal table.
     */
    @Test
    public void competitionCardsShowTheirContent() throws Exception {
        String feed = feed(openSignedIn(), "Premier Cup", "Hoops League", "Monaco Grand Prix", "Ayrton Quick", "Mugello Moto GP",
                "120 km - Stage 5", "Marco Climber", "Eddy Sprinter", "Test Open", "Clay Masters", "Rafa Topspin - Roger Slice",
                "Winter Games medals");
        assertTrue(feed, feed.indexOf("Marco Climber") < feed.indexOf("Eddy Sprinter"));
    }

    /** TV shows and grid, movies, events, restaurants and tourist points, the commute; an aired show is left out. */
    @Test
    public void leisureCardsShowTheirContent() throws Exception {
        locate();
        String feed = feed(openSignedIn(), "Night News", "Prime time", "The Test Movie", "Cine Centro", "Jazz Night",
                "Casa Pepe", "Royal Palace", "Office", "25 min");
        assertFalse(feed, feed.contains("Old Rerun"));
    }

    /**
     * The device's calendar and contacts' birthdays, and an alarm asked for by voice: today's event and
     * birthday show, tomorrow's birthday does not, and of the two alarm times asked for the past one is not set.
     */
    @Test
    public void agendaCardsShowTheCalendarBirthdaysAndAlarms() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CONTACTS);
        // the feed's managers read their permissions as the app builds them at start
        FreshApp.dataManager(app);
        long now = System.currentTimeMillis();
        DeviceData device = Robolectric.buildContentProvider(DeviceData.class).create("com.android.calendar").get();
        Robolectric.buildContentProvider(DeviceData.class).create("com.android.contacts");
        // no place: a place is geocoded on the feed's worker, which a later test's geocoder would hold
        DeviceData.db.execSQL("INSERT INTO instances VALUES ('Dentist', ?, ?, NULL, 0, 1, 'UTC')",
                new Object[] {now + 60000, now + 120000});
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (Object[] contact : new Object[][] {{"Ana Birthday", 1, day.format(new java.util.Date(now))}, {"Tomorrow Tom", 2, day.format(tomorrow.getTime())}}) {
            DeviceData.db.execSQL("INSERT INTO data VALUES (?, NULL, ?, ?, 'vnd.android.cursor.item/contact_event', 3)", contact);
        }
        ActSherpa screen = openSignedIn();
        String feed = feed(screen, "Dentist", "Ana Birthday");
        assertFalse(feed, feed.contains("Tomorrow Tom"));

        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        long alarm = now + 30 * 60000;
        screen.sendTextToConversation("wake me at " + compact.format(alarm) + " and " + compact.format(now - 30 * 60000));
        feed(screen, new SimpleDateFormat(app.getString(R.string.date_format_time), Locale.getDefault()).format(alarm));
        assertEquals(1, SherpaDatabase.getInstance().getAlarmEventDao().selectAll().size());
    }

    /** A tap on the horoscope card asks the assistant about it: the answer to its feedback shows in the response panel. */
    @Test
    public void tappingACardShowsTheAssistantsAnswerAboutIt() throws Exception {
        HoroscopeUtils.saveSign(app, 3);
        ActSherpa screen = openSignedIn();
        feed(screen, "A calm day for Gemini");
        tap(card(screen, "A calm day for Gemini"));
        String shown = null;
        for (int i = 0; i < 100 && (shown == null || !shown.contains("Sign 3: a bright week ahead")); i++) {
            settle();
            Fragment response = null;
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof FragmentResponse && f.getView() != null) response = f;
            }
            WebView answer = response == null ? null : response.getView().findViewById(R.id.conversation_webview);
            shown = answer == null || shadowOf(answer).getLastLoadDataWithBaseURL() == null ? null : shadowOf(answer).getLastLoadDataWithBaseURL().data;
        }
        assertTrue(String.valueOf(shown), shown != null && shown.contains("Sign 3: a bright week ahead"));
    }

    /** Like and dislike on two news cards reach the stand-in for those cards; a second dislike takes the dislike back. */
    @Test
    public void likeAndDislikeOfCardsReachTheBackend() throws Exception {
        ActSherpa screen = openSignedIn();
        feed(screen, "Rain returns to the north", "Markets close higher");
        String token = new SharedPrefs(app).getToken();
        tap(card(screen, "Rain returns to the north").findViewById(R.id.card_like_button));
        tap(card(screen, "Markets close higher").findViewById(R.id.card_dislike_button));
        for (int i = 0; i < 50 && !"dislike".equals(BackendStandIn.kept(token).get("feedback:n-2")); i++) settle();
        assertEquals("like", BackendStandIn.kept(token).get("feedback:n-1"));
        assertEquals("dislike", BackendStandIn.kept(token).get("feedback:n-2"));

        tap(card(screen, "Markets close higher").findViewById(R.id.card_dislike_button));
        for (int i = 0; i < 50 && BackendStandIn.kept(token).containsKey("feedback:n-2"); i++) settle();
        assertFalse(BackendStandIn.kept(token).containsKey("feedback:n-2"));
    }

    /** A finger drag to the end of the news stack (stack 15) loads more news: they show under the first ones. */
    @Test
    public void newsStackLoadsMoreNewsAtItsEnd() throws Exception {
        File content = ownContent();
        write(content, "api/v2/items/stacks.json", "{\"stacks\": [{\"stackId\": 15, \"title\": \"Headlines\", \"stack\": [{\"cardType\": 14}]}]}");
        write(content, "api/v2/items/news/more.json", "{\"list\": [{\"uuid\": \"n-3\", \"title\": \"Floods recede\", \"source\": \"Daily Wire\"},"
                + " {\"uuid\": \"n-4\", \"title\": \"Chess final tonight\", \"source\": \"Daily Wire\"}]}");
        ActSherpa screen = openSignedIn();
        feed(screen, "Rain returns to the north", "Markets close higher");
        for (int i = 0; i < 100 && DataManager.getInstance().isUpdatingCaches(); i++) settle();
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        RecyclerView stack = ((CategoryPagerAdapter) pager.getAdapter()).fragmentsByCode.get("15").getView().findViewById(R.id.listaStack);
        // a finger drags the list up, towards its end, and rests before it lifts
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        for (int step = 1; step <= 5; step++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, 200, 600 - 80 * step, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 200, 200, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, 200, 200, 0));
        String feed = feed(screen, "Floods recede", "Chess final tonight");
        assertTrue(feed, feed.indexOf("Markets close higher") < feed.indexOf("Floods recede"));
    }

    /** A tap on a news card tells the backend that item was read, and no other. */
    @Test
    public void tappingANewsCardMarksItRead() throws Exception {
        ActSherpa screen = openSignedIn();
        feed(screen, "Rain returns to the north", "Markets close higher");
        String token = new SharedPrefs(app).getToken();
        tap(card(screen, "Markets close higher"));
        for (int i = 0; i < 50 && BackendStandIn.kept(token).get("read:n-2") == null; i++) settle();
        assertEquals("true", BackendStandIn.kept(token).get("read:n-2"));
        assertNull(BackendStandIn.kept(token).get("read:n-1"));
    }

    /** A survey card in the feed is answered: the answer reaches the stand-in; a survey without answers is not shown. */
    @Test
    public void surveyCardIsAnswered() throws Exception {
        ActSherpa screen = openSignedIn();
        // its answers scroll sideways: the first one shows
        String feed = feed(screen, "Which sport do you follow?", "Football");
        assertFalse(feed, feed.contains("A question with no answers"));
        String token = new SharedPrefs(app).getToken();
        tap(card(screen, "Football"));
        for (int i = 0; i < 50 && BackendStandIn.kept(token).get("survey:501") == null; i++) settle();
        assertEquals("11", BackendStandIn.kept(token).get("survey:501"));
    }

    /**
     * The card categories, filled by the user's config, are reordered on the card order screen opened from the
     * settings menu once automatic ordering is off (a drag while it is on changes nothing); the stacks are asked again,
     * and a later config keeps the user's order.
     */
    @Test
    public void categoriesAreReorderedAndTheOrderIsKept() throws Exception {
        openSignedIn();
        for (int i = 0; i < 100 && categories().size() < 3; i++) settle();
        assertEquals("[Weather, Sports, Leisure]", categories().toString());
        Robolectric.buildActivity(ActSettingsMenuPreferences.class).setup().get().findViewById(R.id.menu_card_order).performClick();
        Intent next = SettingsRoute.next();
        assertEquals(CardOrderPreferencesActivity.class.getName(), next.getComponent().getClassName());
        CardOrderPreferencesActivity order = Robolectric.buildActivity(CardOrderPreferencesActivity.class, next).setup().visible().get();
        ListView list = order.findViewById(R.id.widgets_listview);

        drag(list, 0, 2);
        assertEquals("[Weather, Sports, Leisure]", categories().toString());
        tap(order.findViewById(R.id.enabled_checkBox));
        drag(list, 0, 2);
        assertEquals("[Sports, Leisure, Weather]", categories().toString());
        assertEquals(-5, new SharedPrefs(app).getLong("WIDGETS_TIME", -5));

        // a config asked for later (answering a survey clears its time too) keeps the user's weights
        new SharedPrefs(app).putLong("USER_CONFIG_REQUEST_TIME", -1);
        main.pause().resume();
        for (int i = 0; i < 100 && new SharedPrefs(app).getLong("USER_CONFIG_REQUEST_TIME", -1) == -1; i++) settle();
        assertEquals("[Sports, Leisure, Weather]", categories().toString());
    }

    /**
     * With no stacks and no categories from the backend the bundled ones stand in: the feed shows under the today tab and
     * the stacks' tabs, and the card order list shows the bundled categories.
     */
    @Test
    public void bundledStacksAndCategoriesStandInForTheBackends() throws Exception {
        File content = ownContent();
        new File(content, "api/v2/items/stacks.json").delete();
        new File(content, "proactive/get_config.json").delete();
        ActSherpa screen = openSignedIn();
        feed(screen, "Weather", "Madrid", "Fun", "A joke about tests");
        // the first tab is the today one, under its name
        View tabs = find(screen.getWindow().getDecorView(), SlidingTabLayout.class);
        assertEquals(app.getString(R.string.custom_category_today), find(tabs, TextView.class).getText().toString());
        Robolectric.buildActivity(CardOrderPreferencesActivity.class).setup();
        assertEquals("[Weather, News, Sports, Agenda, Leisure, Economy, Fun, Surveys]", categories().toString());
    }

    /**
     * The answers' look: with nothing stored the bundled version is sent, and the stand-in offering that same
     * version changes nothing; an hour later, offered a newer one with its style sheets, the app takes it.
     */
    @Test
    public void answersLookUpdatesWhenTheBackendOffersANewerOne() throws Exception {
        File content = ownContent();
        write(content, "frontal/operation/check_resources_version.json", "{\"version\": 1, \"linkCss\": \"http://127.0.0.1:8089/web/style.zip\"}");
        openSignedIn();
        SharedPrefs prefs = new SharedPrefs(app);
        for (int i = 0; i < 100 && prefs.getLong("HTML_VERSION_REQUEST_TIME", -1) == -1; i++) settle();
        assertEquals(-1, prefs.getInt("HTML_VERSION", -1));

        new File(content, "cdn").mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(content, "cdn/style.zip")))) {
            zip.putNextEntry(new ZipEntry("style/chat.css"));
            zip.write("p { color: #222 }".getBytes(StandardCharsets.UTF_8));
        }
        write(content, "frontal/operation/check_resources_version.json",
                "{\"version\": 7, \"linkCss\": \"http://127.0.0.1:8089/cdn/style.zip\", \"linkJs\": \"\", \"linkImg\": \"\"}");
        prefs.putLong("HTML_VERSION_REQUEST_TIME", -1);
        main.pause().resume();
        for (int i = 0; i < 100 && prefs.getInt("HTML_VERSION", -1) == -1; i++) settle();
        assertEquals(7, prefs.getInt("HTML_VERSION", -1));
        assertTrue(new File(app.getFilesDir(), "html/html/style/chat.css").isFile());
    }

    /** The user's config arrives as the main screen opens: signs, the chosen sign, values, categories; it is asked at most once an hour. */
    @Test
    public void userConfigArrivesOnceAnHour() throws Exception {
        File content = ownContent();
        openSignedIn();
        for (int i = 0; i < 100 && !"4".equals(SherpaDatabase.getInstance().getWidgetDao().getValue("feed_limit")); i++) settle();
        assertEquals("4", SherpaDatabase.getInstance().getWidgetDao().getValue("feed_limit"));
        assertEquals(3, new SharedPrefs(app).getInt("HOROSCOPE"));
        assertEquals(2, SherpaDatabase.getInstance().getLegacyHoroscopeDao().findAll().size());
        assertEquals("[Weather, Sports, Leisure]", categories().toString());

        write(content, "proactive/get_config.json", "{\"values\": {\"feed_limit\": \"9\"}}");
        main.pause().resume();
        for (int i = 0; i < 20; i++) settle();
        assertEquals("4", SherpaDatabase.getInstance().getWidgetDao().getValue("feed_limit"));
    }

    /** Without the location permission the main screen warns that the feed lacks it: rate-limited, not on the first open but on the second. */
    @Test
    public void missingLocationIsWarnedOnTheSecondOpen() throws Exception {
        TextView warning = openSignedIn().findViewById(R.id.o0);
        for (int i = 0; i < 40; i++) settle();
        assertEquals("", warning.getText().toString());
        warning = fromLauncher().findViewById(R.id.o0);
        for (int i = 0; i < 40 && warning.getText().length() == 0; i++) settle();
        assertEquals(app.getString(R.string.message_empty_category), warning.getText().toString());
    }

    /** The device's calendar and contacts as their providers answer the app's queries (an in-memory table each). */
    public static class DeviceData extends ContentProvider {
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            if (db == null || !db.isOpen()) {
                db = SQLiteDatabase.create(null);
                db.execSQL("CREATE TABLE instances (title, begin, end, eventLocation, allDay, event_id, eventTimezone)");
                db.execSQL("CREATE TABLE data (display_name, photo_uri, contact_id, data1, mimetype, data2)");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            if (uri.getAuthority().equals("com.android.contacts")) {
                return db.query("data", projection, selection, args, null, null, order);
            }
            // instances/when/<begin>/<end>: the instances that overlap the range
            String range = " AND begin <= " + path.get(3) + " AND end >= " + path.get(2);
            return db.query("instances", projection, selection + range, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static List<WidgetCategory> categories() {
        return SherpaDatabase.getInstance().getWidgetDao().getUserManagedCategories();
    }

    /** A finger pressed on one row of the list, moved down to another and lifted. */
    private static void drag(ListView list, int fromRow, int toRow) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = (list.getChildAt(0).getLeft() + list.getChildAt(0).getRight()) / 2f;
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, rowY(list, fromRow), 0));
        for (int r = fromRow + 1; r <= toRow; r++) {
            list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, rowY(list, r), 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, rowY(list, toRow), 0));
        settle();
    }

    private static float rowY(ListView list, int row) {
        View child = list.getChildAt(row);
        return child.getTop() + child.getHeight() / 2f;
    }

    /** The feed content copied to a folder of this test's, handed to the stand-in instead. */
    private File ownContent() throws Exception {
        File copy = folder.newFolder("feed");
        FileUtils.copyDirectory(new File(System.getProperty("backend.content")), copy);
        System.setProperty("backend.content", copy.getPath());
        return copy;
    }

    private static void write(File content, String file, String json) throws IOException {
        FileUtils.writeStringToFile(new File(content, file), json, StandardCharsets.UTF_8);
    }

    /** Location granted, with a fix in Madrid. */
    private void locate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.5);
        fix.setLongitude(-3.75);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
    }

    /** A user registered at the stand-in whose session the app keeps; the launcher routes to the main screen, opened. */
    private ActSherpa openSignedIn() throws Exception {
        LoginResponseBean login = (LoginResponseBean) new LoginRegisterTask(app, "feed@example.com", "secreto1", null, true).doInBackground();
        AccountSessionFactory.create(app, new SharedPrefs(app), AccountManager.get(app), new CryptoUtil()).saveLogin(login, "feed@example.com", null);
        return fromLauncher();
    }

    /** The launcher routes the signed-in user to the main screen, opened (what earlier screens started is passed over). */
    private ActSherpa fromLauncher() throws Exception {
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = SettingsRoute.next();
        assertEquals(ActSherpa.class.getName(), next == null || next.getComponent() == null ? null : next.getComponent().getClassName());
        main = Robolectric.buildActivity(ActSherpa.class, next).setup().visible();
        return main.get();
    }

    /** The texts the feed shows on all its tabs, once each expected one shows (or a minute passes); fails naming those missing. */
    private static String feed(ActSherpa screen, String... expected) throws Exception {
        List<String> missing = new ArrayList<>(Arrays.asList(expected));
        StringBuilder shown = new StringBuilder();
        for (int round = 0; round < 60 && !missing.isEmpty(); round++) {
            shown.setLength(0);
            ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                texts(show(screen, page), shown);
            }
            missing.removeIf(text -> shown.indexOf(text) >= 0);
        }
        assertEquals(shown.toString(), new ArrayList<String>(), missing);
        return shown.toString();
    }

    /** The tab's page brought up and laid out tall enough for every card in it; the screen's root view. */
    private static View show(ActSherpa screen, int page) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        find(root, ViewPager.class).setCurrentItem(page, false);
        for (int i = 0; i < 5; i++) {
            settle();
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 40000);
        return root;
    }

    /**
     * The card (the feed list's row) that shows the text, on the first tab that shows it, once the feed has loaded (a
     * reload rebinds the cards), scrolled into the screen.
     */
    private static View card(ActSherpa screen, String text) throws InterruptedException {
        for (int i = 0; i < 100 && DataManager.getInstance().isUpdatingCaches(); i++) settle();
        View view = null;
        for (int page = 0; view == null; page++) {
            view = find(show(screen, page), TextView.class, text);
        }
        // the feed list (the outermost list) scrolled to the card's row; then the row of the list nearest the text
        View row = null;
        RecyclerView list = null;
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                row = v;
                list = (RecyclerView) v.getParent();
            }
        }
        // a list shows only the rows on the screen; the scroll is asked again after the list is back at the screen's
        // size (a scroll asked at the tall size above is lost) and after a reload of the feed (it starts at the top)
        int position = list.getChildAdapterPosition(row);
        view = null;
        for (int i = 0; i < 20 && view == null; i++) {
            settle();
            list.scrollToPosition(position);
            settle();
            view = find(list, TextView.class, text);
        }
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A finger down and up on the view, once the app's tap throttle has passed. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(1100);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        for (int i = 0; i < 10; i++) settle();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /** The first view of the type (a TextView showing the text, when given) under the view. */
    @SuppressWarnings("unchecked")
    private static <T> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the main thread has due, giving background work (tasks, the stand-in) time to answer. */
    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }
}
