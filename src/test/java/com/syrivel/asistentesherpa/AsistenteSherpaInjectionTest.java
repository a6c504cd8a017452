/*
 * Boots the app under Robolectric and checks, by reflection, that dependency fields are set once
 * each component is created: the Application, services, broadcast receivers, activities and
 * fragments. The first test also installs an in-memory WorkManager with no schedulers, lets the
 * app schedule its work, then has the app's worker factory build each recorded worker class and
 * compares the class it returns. Every field check goes through the reflective helper below.
 */
package com.syrivel.asistentesherpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseMessagingService;
import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseTestReceiver;
import com.syrivel.asistentesherpa.iu.WgtSherpa;
import com.syrivel.asistentesherpa.iu.activities.CarModeLoginActivity;
import com.syrivel.asistentesherpa.iu.activities.IntroActivity;
import com.syrivel.asistentesherpa.iu.activities.LoginActivity;
import com.syrivel.asistentesherpa.iu.fragments.TodayStackFragment;
import com.syrivel.asistentesherpa.iu.fragments.WidgetStackFragment;
import com.syrivel.asistentesherpa.iu.launcher.ActSherpa;
import com.syrivel.asistentesherpa.iu.settings.ActSettingsMenuConfigure;
import com.syrivel.asistentesherpa.iu.settings.AuthPreferencesActivity;
import com.syrivel.asistentesherpa.receiver.DeviceBootReceiver;
import com.syrivel.asistentesherpa.service.HotwordService;
import com.syrivel.asistentesherpa.tasks.TaskScheduler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.alarm.SherpaAlarmService;
import pa.sher.common.jobs.SendPositionsJob;
import pa.sher.common.media.MusicPlayerService;
import pa.sher.common.setup.ui.BluetoothDeviceListFragment;
import pa.sher.common.setup.ui.DeviceListFragment;
import pa.sher.common.ui.activities.BaseSherpaHomeInstallActivity;
import pa.sher.common.ui.activities.OAuthActionsActivity;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = AsistenteSherpa.class)
public class AsistenteSherpaInjectionTest {

    /** Fails unless each named field, declared anywhere up the class chain, was set. */
    private static void assertInjected(Object target, String... fields) throws Exception {
        for (String name : fields) {
            Field field = null;
            // The search climbs from the runtime class to its superclasses and stops at the first
            // class that declares the name. A name declared nowhere ends in a NullPointerException
            // once the chain runs out, not in an assertion message.
            for (Class<?> c = target.getClass(); field == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) field = f;
            }
            // Fields may be private, so access is opened before reading.
            field.setAccessible(true);
            assertNotNull(target.getClass().getSimpleName() + "." + name, field.get(target));
        }
    }

    /** Delivers a broadcast the way the system does: to a new receiver instance. */
    private static BroadcastReceiver received(BroadcastReceiver receiver, String action) {
        // The receiver gets the application context and an intent with the given action; null
        // gives an intent with no action. The same instance is returned so its fields can be
        // checked after onReceive.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(action));
        return receiver;
    }

    @Test
    public void onCreateInjectsTheAppAndEveryScheduledWorkerComesFromItsFactory() throws Exception {
        AsistenteSherpa app = (AsistenteSherpa) RuntimeEnvironment.getApplication();
        assertInjected(app, "sherpaHelper", "workerFactory");
        Configuration config = app.getWorkManagerConfiguration();
        // The configuration must hand WorkManager the exact factory instance that was injected
        // into the app.
        assertSame(app.workerFactory, config.getWorkerFactory());
        // A WorkManager of this app's own (as WorkManager's test helper sets up), in memory and without
        // schedulers, so scheduled work is recorded but not started.
        WorkDatabase db = WorkDatabase.create(app, config.getTaskExecutor(), true);
        WorkManagerTaskExecutor tasks = new WorkManagerTaskExecutor(config.getTaskExecutor());
        List<Scheduler> none = Collections.emptyList();
        // setDelegate makes getInstance return this manager. An empty scheduler list means
        // enqueued work is only written to the database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, tasks, db, none, new Processor(app, config, tasks, db, none)));
        try {
            TaskScheduler.scheduleTasks(app);
            // The query is queued on the same task executor after the enqueues, so waiting on its
            // result lets them finish first.
            WorkManagerImpl.getInstance(app).getWorkInfosByTag("-").get();
        } finally {
            // Clearing the delegate in finally keeps later getInstance calls off this closed,
            // test-only manager, even when scheduling throws.
            WorkManagerImpl.setDelegate(null);
        }
        List<String> workers = new ArrayList<>();
        // Collects the worker class name of every work spec that scheduling stored.
        for (String id : db.workSpecDao().getAllWorkSpecIds()) workers.add(db.workSpecDao().getWorkSpec(id).workerClassName);
        db.close();
        // SendPositionsJob has no (Context, WorkerParameters) constructor: only its assisted factory builds it.
        assertTrue(workers.toString(), workers.contains(SendPositionsJob.class.getName()));
        for (String name : workers) {
            // Fresh parameters for each worker: a random id, empty input, no tags, a run attempt
            // count of 1 and a direct executor.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                    new WorkerParameters.RuntimeExtras(), 1, Runnable::run, tasks, config.getWorkerFactory(), null, null);
            // Returning a worker of the recorded class counts as success. For SendPositionsJob
            // only the factory can do that, since the reflective fallback needs a (Context,
            // WorkerParameters) constructor.
            assertEquals(name, config.getWorkerFactory().createWorkerWithDefaultFallback(app, name, params).getClass().getName());
        }
    }

    @Test
    public void servicesAndReceiversGetTheirFieldsWhenCreated() throws Exception {
        // Creating each service runs onCreate, after which its listed fields must be set.
        assertInjected(Robolectric.buildService(SherpaAlarmService.class).create().get(), "notificationManager", "alarmStore", "voicePlayer", "alarmController");
        assertInjected(Robolectric.buildService(MusicPlayerService.class).create().get(), "notificationManager", "musicPlayer");
        assertInjected(Robolectric.buildService(HotwordService.class).create().get(), "actionNames");
        assertInjected(Robolectric.buildService(SherpaNextFirebaseMessagingService.class).create().get(), "messageHandler");
        // Receivers are checked after a delivered broadcast; the boot receiver gets its real
        // action, the others an intent without one.
        assertInjected(received(new DeviceBootReceiver(), Intent.ACTION_BOOT_COMPLETED), "tracker");
        assertInjected(received(new SherpaNextFirebaseTestReceiver(), null), "messageHandler");
        assertInjected(received(new WgtSherpa(), null), "intentActionManager", "remoteViewsFactory");
    }

    @Test
    public void activitiesAndTheirFragmentsGetTheirFieldsWhenCreated() throws Exception {
        assertInjected(Robolectric.buildActivity(IntroActivity.class).create().get(), "credentialLoading", "checkCredentialsExist", "mTracker", "buildConfigManager");
        assertInjected(Robolectric.buildActivity(LoginActivity.class).create().get(), "mTracker");
        assertInjected(Robolectric.buildActivity(ActSherpa.class).create().get(), "credentialLoading", "mTracker", "facebookUtils", "intentActionManager");
        assertInjected(Robolectric.buildActivity(AuthPreferencesActivity.class).create().get(), "checkCredentialsExist", "userAccountsLoader", "configuredAccountDao");
        assertInjected(Robolectric.buildActivity(ActSettingsMenuConfigure.class).create().get(), "intentActionManager", "buildConfigManager", "ttsManager", "horoscopeDao");
        assertInjected(Robolectric.buildActivity(BaseSherpaHomeInstallActivity.class).create().get(), "sHomeDeviceDao");
        // This activity also serves as the FragmentActivity host for the fragments added below.
        FragmentActivity host = Robolectric.buildActivity(CarModeLoginActivity.class).create().get();
        assertInjected(host, "intentActionManager");
        // The OAuth screen is opened with the intent its own factory builds for a loopback
        // address.
        Intent oauth = OAuthActionsActivity.getIntent(host, "http://127.0.0.1:8089/oauth");
        assertInjected(Robolectric.buildActivity(OAuthActionsActivity.class, oauth).create().get(), "configuredAccountDao");

        Fragment[] fragments = {new TodayStackFragment(), new WidgetStackFragment(), new DeviceListFragment(), new BluetoothDeviceListFragment()};
        // Each fragment is added without a container, and commitNow attaches it before the checks
        // below run.
        for (Fragment fragment : fragments) host.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        // The indices follow the array order: today stack, widget stack, device list, Bluetooth
        // device list.
        assertInjected(fragments[0], "intentActionManager");
        assertInjected(fragments[1], "intentActionManager");
        assertInjected(fragments[2], "deviceManager");
        assertInjected(fragments[3], "sHomeDeviceDao");
    }
}
