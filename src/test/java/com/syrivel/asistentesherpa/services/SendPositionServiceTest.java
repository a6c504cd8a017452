package com.syrivel.asistentesherpa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.syrivel.backend.BackendStandIn;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.util.FileStorage;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SendPositionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** Waits for the send (the app's AsyncTasks run one after another) and for its result on the main thread. */
    private static void awaitSend() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The legacy uploader sends the stored positions to the backend, forgets them once sent and comes back in 48 h; with positioning off it stops. */
    @Test
    public void storedPositionsAreHandedOnAndTheNextRunIsIn48Hours() throws Exception {
        BackendStandIn.start();
        FileStorage.writeFile(app, "geo_data.txt", "[{\"lat\":40.4}]");
        Intent intent = new Intent(app, SendPositionService.class);
        long before = System.currentTimeMillis();
        int mode = Robolectric.buildService(SendPositionService.class, intent).create().get().onStartCommand(intent, 0, 1);
        awaitSend();

        assertEquals(Service.START_REDELIVER_INTENT, mode);
        assertEquals("", FileStorage.readFile(app, "geo_data.txt"));
        assertTrue(new SharedPrefs(app).getLong("LOCATION_SENT_TIME") >= before);
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - before;
        assertTrue(String.valueOf(next), next >= 48 * 3600000L && next < 49 * 3600000L);

        new SharedPrefs(app).putBoolean("POSITIONING", false);
        assertEquals(Service.START_NOT_STICKY,
                Robolectric.buildService(SendPositionService.class, intent).create().get().onStartCommand(intent, 0, 2));
    }

    /** With the backend out of reach the stored positions stay for the next run and no send time is recorded. */
    @Test
    public void storedPositionsAreKeptWhenTheSendFails() throws Exception {
        FileStorage.writeFile(app, "geo_data.txt", "[{\"lat\":40.4}]");
        Intent intent = new Intent(app, SendPositionService.class);
        Robolectric.buildService(SendPositionService.class, intent).create().get().onStartCommand(intent, 0, 1);
        awaitSend();

        assertEquals("[{\"lat\":40.4}]", FileStorage.readFile(app, "geo_data.txt"));
        assertEquals(0, new SharedPrefs(app).getLong("LOCATION_SENT_TIME"));
    }
}
