package com.syrivel.asistentesherpa.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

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

    /** The legacy uploader hands the stored positions on, forgets them and comes back in 48 h; with positioning off it stops. */
    @Test
    public void storedPositionsAreHandedOnAndTheNextRunIsIn48Hours() {
        FileStorage.writeFile(app, "geo_data.txt", "[{\"lat\":40.4}]");
        Intent intent = new Intent(app, SendPositionService.class);
        long before = System.currentTimeMillis();
        int mode = Robolectric.buildService(SendPositionService.class, intent).create().get().onStartCommand(intent, 0, 1);

        assertEquals(Service.START_REDELIVER_INTENT, mode);
        assertEquals("", FileStorage.readFile(app, "geo_data.txt"));
        assertTrue(new SharedPrefs(app).getLong("LOCATION_SENT_TIME") >= before);
        long next = shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - before;
        assertTrue(String.valueOf(next), next >= 48 * 3600000L && next < 49 * 3600000L);

        new SharedPrefs(app).putBoolean("POSITIONING", false);
        assertEquals(Service.START_NOT_STICKY,
                Robolectric.buildService(SendPositionService.class, intent).create().get().onStartCommand(intent, 0, 2));
    }
}
