package com.syrivel.asistentesherpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpecDao;

import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseMessagingService;
import com.syrivel.asistentesherpa.gcm.SherpaNextFirebaseTestReceiver;
import com.syrivel.asistentesherpa.iu.WgtSherpa;
import com.syrivel.asistentesherpa.iu.activities.CarModeLoginActivity;
import com.syrivel.asistentesherpa.receiver.DeviceBootReceiver;
import com.syrivel.asistentesherpa.service.HotwordService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.alarm.SherpaAlarmService;
import pa.sher.common.jobs.SendPositionsJob;
import pa.sher.common.media.MusicPlayerService;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = AsistenteSherpa.class)
public class AsistenteSherpaInjectionTest {

    /** Fails unless each named field, declared anywhere up the class chain, was set. */
    private static void assertInjected(Object target, String... fields) throws Exception {
        for (String name : fields) {
            Field field = null;
            for (Class<?> c = target.getClass(); field == null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) field = f;
            }
            field.setAccessible(true);
            assertNotNull(target.getClass().getSimpleName() + "." + name, field.get(target));
        }
    }

    @Test
    public void onCreateInjectsTheAppAndEveryScheduledWorkerComesFromItsFactory() throws Exception {
        AsistenteSherpa app = (AsistenteSherpa) RuntimeEnvironment.getApplication();
        assertInjected(app, "sherpaHelper", "workerFactory");
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        WorkerFactory factory = workManager.getConfiguration().getWorkerFactory();
        assertSame(app.workerFactory, factory);
        // Room refuses main-thread queries; the tag query queues behind onCreate's enqueues.
        List<String> workers = Executors.newSingleThreadExecutor().submit(() -> {
            workManager.getWorkInfosByTag("-").get();
            WorkSpecDao dao = workManager.getWorkDatabase().workSpecDao();
            List<String> names = new ArrayList<>();
            for (String id : dao.getAllWorkSpecIds()) names.add(dao.getWorkSpec(id).workerClassName);
            return names;
        }).get();
        // SendPositionsJob has no (Context, WorkerParameters) constructor: only its assisted factory builds it.
        assertTrue(workers.toString(), workers.contains(SendPositionsJob.class.getName()));
        for (String name : workers) {
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                    new WorkerParameters.RuntimeExtras(), 1, Runnable::run, workManager.getWorkTaskExecutor(), factory, null, null);
            assertEquals(name, factory.createWorkerWithDefaultFallback(app, name, params).getClass().getName());
        }
    }

    @Test
    public void servicesReceiversAndActivitiesGetTheirFieldsWhenCreated() throws Exception {
        Service alarm = Robolectric.buildService(SherpaAlarmService.class).create().get();
        assertInjected(alarm, "notificationManager", "alarmStore", "voicePlayer", "alarmController");
        assertInjected(Robolectric.buildService(MusicPlayerService.class).create().get(), "notificationManager", "musicPlayer");
        assertInjected(Robolectric.buildService(HotwordService.class).create().get(), "actionNames");
        assertInjected(Robolectric.buildService(SherpaNextFirebaseMessagingService.class).create().get(), "messageHandler");

        BroadcastReceiver boot = new DeviceBootReceiver();
        boot.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertInjected(boot, "tracker");
        BroadcastReceiver test = new SherpaNextFirebaseTestReceiver();
        test.onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertInjected(test, "messageHandler");
        BroadcastReceiver widget = new WgtSherpa();
        widget.onReceive(RuntimeEnvironment.getApplication(), new Intent());
        assertInjected(widget, "intentActionManager", "remoteViewsFactory");

        Activity carMode = Robolectric.buildActivity(CarModeLoginActivity.class).create().get();
        assertInjected(carMode, "intentActionManager");
    }
}
