package com.syrivel.asistentesherpa.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.FacebookSdk;
import com.syrivel.asistentesherpa.AsistenteSherpa;
import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.tasks.userconfig.GetUserConfigTask;

import com.syrivel.asistentesherpa.notifications.weather.WeatherRule;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaGetConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import dagger.hilt.EntryPoints;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.config.TaskDao;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.di.AppComponent;
import pa.sher.common.jobs.LocationUpdatesJob;
import pa.sher.common.jobs.SendPositionsJob;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.FileStorage;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefs prefs = new SharedPrefs(app);

    private static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stop() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
    }

    /** Hands the backend stand-in one answer (a file of its content folder). */
    private void content(String name, String json) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("backend.content", folder.getRoot().getPath());
    }

    /** A worker as WorkManager gets it: from the app's own WorkerFactory. */
    private Worker worker(Class<? extends Worker> type) {
        return (Worker) ((AsistenteSherpa) app).getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, type.getName(), params());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void signIn() {
        EntryPoints.get(app, AppComponent.class).getAccountSession().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);
    }

    /** The hourly checker: no token, no check; with one, the first run starts the lapse, a run after it notifies once, in the backend's words. */
    @Test
    public void notificationCheckerNotifiesAPotentialUserOnceTheLapseHasPassed() throws Exception {
        content("proactive/get_config.json", "{\"values\":{\"potentialUser.maxlapse\":\"2\","
                + "\"potentialUser.nosurvey.statusbar_title_es\":\"Vuelve\",\"potentialUser.nosurvey.statusbar_content_es\":\"Hay novedades\"}}");
        BackendStandIn.start(8089);
        prefs.putString("IDIOMA", "es");
        prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", 0);
        prefs.putInt("WEATHER_NOTIFICATION_END_HOUR", 24);
        Worker job = worker(NotificationCheckerJob.class);
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK"));

        // A signed-in user (the app's own account store: token in the prefs and the AccountManager).
        signIn();
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertNotEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK"));

        // The backend's config, as the main screen asks for it at start, holds the lapse and the texts.
        AtomicBoolean configured = new AtomicBoolean();
        new GetUserConfigTask(app, new TaskListener<RespuestaGetConfig>() {
            @Override public void informationReady(ResultHolder<RespuestaGetConfig> holder) { }
            @Override public void taskFinished(ResultHolder<RespuestaGetConfig> holder) { configured.set(true); }
        }).execute();
        waitFor(configured::get);
        prefs.putLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK", System.currentTimeMillis() - 3 * 86400000L);
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertNotEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_LAST_SHOWN"));
        // The nudge reaches the status bar through the app's notification receiver (in the background).
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(bar).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(bar).getAllNotifications().size());
        assertEquals("Vuelve", shadowOf(shadowOf(bar).getAllNotifications().get(0)).getContentTitle().toString());
    }

    /** The SIM checker stores the carrier in the info log; the log sender hands it to the tracker and drops it. */
    @Test
    public void simInfoIsStoredThenSentToTheTracker() throws Exception {
        BackendStandIn.start(8089);
        // The tracker singleton outlives a test's Application: let this app build its own.
        Field tracker = Tracker2.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        TaskDao logs = EntryPoints.get(app, AppComponent.class).getTaskDao();
        assertEquals(ListenableWorker.Result.success(), worker(SimCheckerJob.class).doWork());
        assertTrue(logs.findLatestByKey("sim_info").getDescription().contains("Carrier"));

        assertEquals(ListenableWorker.Result.success(), worker(InfoLogSenderJob.class).doWork());
        assertTrue(logs.findByKey("sim_info").isEmpty());
    }

    /** The weather checker: before the day's window it re-arms every rule; inside it, with all fired, it asks nothing. */
    @Test
    public void weatherCheckerRearmsItsRulesBeforeTheWindow() {
        for (WeatherRule rule : WeatherNotificationsJob.getProviders()) prefs.putBoolean(rule.getType(), true);
        prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", 24);
        assertEquals(ListenableWorker.Result.success(), worker(WeatherNotificationsJob.class).doWork());
        for (WeatherRule rule : WeatherNotificationsJob.getProviders()) assertFalse(rule.getType(), prefs.getBoolean(rule.getType()));
    }

    private static int fixes;

    private static Location fix(double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(time);
        // Each fix comes as the system spaces updates: later than the last by the requested 5 minutes.
        fix.setElapsedRealtimeNanos(++fixes * 600_000_000_000L);
        return fix;
    }

    /** The location job stores the current fix and asks for updates; each update is added, an older one only to the history. */
    @Test
    public void positionsAreTrackedFromTheCurrentFixAndItsUpdates() throws Exception {
        // WorkManager outlives a test's Application: let this app start its own.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ShadowGeocoder.setIsPresent(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(40.4, -3.7, 1000));
        assertEquals(ListenableWorker.Result.success(), worker(LocationUpdatesJob.class).doWork());
        waitFor(() -> FileStorage.readFile(app, "geo_data.txt").contains("40.4"));
        assertTrue(FileStorage.readFile(app, "geo_data.txt").contains("40.4"));

        shadowOf(locations).simulateLocation(fix(41.4, 2.2, 2000));
        waitFor(() -> FileStorage.readFile(app, "geo_data.txt").contains("41.4"));
        shadowOf(locations).simulateLocation(fix(39.5, -0.4, 1500));
        waitFor(() -> FileStorage.readFile(app, "geo_data.txt").contains("39.5"));
        String history = FileStorage.readFile(app, "geo_data.txt");
        assertTrue(history, history.contains("40.4") && history.contains("41.4") && history.contains("39.5"));
        assertEquals(2000, prefs.getLong("LAST_KNOWN_LOCATION_TIME"));
    }

    /** The daily upload hands the stored positions to the backend and forgets them; with positioning off it keeps them. */
    @Test
    public void storedPositionsAreUploadedUnlessPositioningIsOff() throws Exception {
        // The Facebook SDK keeps the first Application it was given (the app's settings are read through it).
        Field sdkContext = FacebookSdk.class.getDeclaredField("applicationContext");
        sdkContext.setAccessible(true);
        sdkContext.set(null, app);
        BackendStandIn.start(8089);
        signIn();
        String positions = "{\"locations\":[{\"latitude\":40.4},{\"latitude\":41.4}]}";
        FileStorage.writeFile(app, "geo_data.txt", positions);
        prefs.putBoolean("POSITIONING", false);
        assertEquals(ListenableWorker.Result.success(), worker(SendPositionsJob.class).doWork());
        assertEquals(positions, FileStorage.readFile(app, "geo_data.txt"));

        prefs.putBoolean("POSITIONING", true);
        long before = System.currentTimeMillis();
        assertEquals(ListenableWorker.Result.success(), worker(SendPositionsJob.class).doWork());
        assertEquals("", FileStorage.readFile(app, "geo_data.txt"));
        assertTrue(prefs.getLong("LOCATION_SENT_TIME") >= before);
        // The upload names its user inside the positions, not by a token.
        assertEquals(positions, BackendStandIn.kept(null).get("position"));
    }

    /** Each run warns of one risk in the backend's forecast for where the user is (rain, then frost); the heat of another place is not warned of. */
    @Test
    public void weatherRisksWhereTheUserIsAreWarnedOneARun() throws Exception {
        content("proactive/get_multi_weather.json", "{\"limitesNotificaciones\":{\"horaInicio\":0,\"horaFin\":24,\"probabilidadLluvia\":40},\"weatherList\":["
                + "{\"locationType\":\"POI\",\"actual\":{\"tempActual\":45,\"unidadTemperatura\":\"C\"},\"porHoras\":[{\"temperatura\":45}],\"porDias\":[{}]},"
                + "{\"locationType\":\"POSITION\",\"actual\":{\"tempActual\":-2,\"unidadTemperatura\":\"C\",\"ciudad\":\"Madrid\",\"idCiudad\":\"28\"},"
                + "\"porHoras\":[{\"temperatura\":1,\"precipitaciones\":70}],\"porDias\":[{}]}]}");
        BackendStandIn.start(8089);
        signIn();
        prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", 0);
        prefs.putInt("WEATHER_NOTIFICATION_END_HOUR", 24);
        prefs.newEditor().putFloat("LAST_KNOWN_LOCATION_LATITUDE", 40.4f).putFloat("LAST_KNOWN_LOCATION_LONGITUDE", -3.7f).apply();
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The city's warning stands in one place of the status bar, each run's replacing the last.
        for (int risk : new int[]{R.string.ui_notification_rain_title, R.string.ui_notification_freeze_title}) {
            assertEquals(ListenableWorker.Result.success(), worker(WeatherNotificationsJob.class).doWork());
            String title = app.getString(risk);
            waitFor(() -> shadowOf(bar).getAllNotifications().size() == 1
                    && title.equals(shadowOf(shadowOf(bar).getAllNotifications().get(0)).getContentTitle().toString()));
            assertEquals(title, shadowOf(shadowOf(bar).getAllNotifications().get(0)).getContentTitle().toString());
        }
    }

    /** What the user does is recorded as tracker events, which the log upload hands to the tracker. */
    @Test
    public void usageEventsAreRecordedAndUploaded() throws Exception {
        BackendStandIn.start(8089);
        signIn();
        Field tracker = Tracker2.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        TaskDao logs = EntryPoints.get(app, AppComponent.class).getTaskDao();
        Tracker2 usage = Tracker2.getOrCreateInstance(app);
        usage.registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION, null, "13", "57", 0, null);
        usage.registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_LIKE, null, "13", "57", 0, null);
        waitFor(() -> logs.findByKey("app_tracer").size() == 2);
        assertEquals(2, logs.findByKey("app_tracer").size());

        assertEquals(ListenableWorker.Result.success(), worker(InfoLogSenderJob.class).doWork());
        assertEquals("1", BackendStandIn.kept("tok").get("tracked:track_events"));
    }
}
