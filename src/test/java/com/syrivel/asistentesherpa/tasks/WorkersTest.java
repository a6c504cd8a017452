package com.syrivel.asistentesherpa.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.syrivel.asistentesherpa.notifications.weather.WeatherRule;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.db.entity.TextPair;
import com.syrivel.db.SherpaDatabase;

import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dagger.hilt.EntryPoints;
import pa.sher.common.config.TaskDao;
import pa.sher.common.di.AppComponent;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefs prefs = new SharedPrefs(app);

    private static WorkerParameters params() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
    }

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    /** The hourly checker: no token, no check; with one, the first run starts the lapse, a run after it notifies once. */
    @Test
    public void notificationCheckerNotifiesAPotentialUserOnceTheLapseHasPassed() throws Exception {
        prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", 0);
        prefs.putInt("WEATHER_NOTIFICATION_END_HOUR", 24);
        NotificationCheckerJob job = new NotificationCheckerJob(app, params());
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK"));

        // A signed-in user (the app's own account store: token in the prefs and the AccountManager).
        EntryPoints.get(app, AppComponent.class).getAuthComponent().storeAccount("tok", Long.MAX_VALUE, "Ana", "ana@example.com", null);
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertNotEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK"));

        SherpaDatabase.getInstance().getEntityDao().insertKeyword(new TextPair("potentialUser.maxlapse", "2"));
        prefs.putLong("POTENTIAL_USER_NOTIFICATION_FIRST_CHECK", System.currentTimeMillis() - 3 * 86400000L);
        assertEquals(ListenableWorker.Result.success(), job.doWork());
        assertNotEquals(0, prefs.getLong("POTENTIAL_USER_NOTIFICATION_LAST_SHOWN"));
        // The nudge reaches the status bar through the app's notification receiver (in the background).
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(bar).getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(bar).getAllNotifications().size());
    }

    /** The SIM checker stores the carrier in the info log; the log sender hands it to the tracker and drops it. */
    @Test
    public void simInfoIsStoredThenSentToTheTracker() throws Exception {
        BackendStandIn.start(8089);
        // The tracker singleton outlives a test's Application: let this app build its own.
        java.lang.reflect.Field tracker = pa.sher.common.analytics.Tracker2.class.getDeclaredField("instance");
        tracker.setAccessible(true);
        tracker.set(null, null);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Carrier");
        TaskDao logs = EntryPoints.get(app, AppComponent.class).getTaskDao();
        assertEquals(ListenableWorker.Result.success(), new SimCheckerJob(app, params()).doWork());
        assertTrue(logs.findFirstByKey("sim_info").getDescription().contains("Carrier"));

        assertEquals(ListenableWorker.Result.success(), new InfoLogSenderJob(app, params()).doWork());
        assertTrue(logs.findByKey("sim_info").isEmpty());
    }

    /** The weather checker: before the day's window it re-arms every rule; inside it, with all fired, it asks nothing. */
    @Test
    public void weatherCheckerRearmsItsRulesBeforeTheWindow() {
        for (WeatherRule rule : WeatherNotificationsJob.getProviders()) prefs.putBoolean(rule.getType(), true);
        prefs.putInt("WEATHER_NOTIFICATION_START_HOUR", 24);
        assertEquals(ListenableWorker.Result.success(), new WeatherNotificationsJob(app, params()).doWork());
        for (WeatherRule rule : WeatherNotificationsJob.getProviders()) assertFalse(rule.getType(), prefs.getBoolean(rule.getType()));
    }
}
