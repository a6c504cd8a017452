/*
 * Sends ACTION_BOOT_COMPLETED straight to a new NotificationServiceManager's onReceive with two
 * notice preferences on, and gathers the explicit services it starts and the alarm it sets. It
 * then calls TaskScheduler.scheduleTasks and checks that no alarm left on the same shadow
 * AlarmManager targets NotificationChecker. The receiver must run before scheduleTasks, since the
 * second half expects the alarm set by the first half to be gone.
 */
package com.syrivel.asistentesherpa.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.receiver.alarm.NotificationChecker;
import com.syrivel.asistentesherpa.services.DayAccelerometerService;
import com.syrivel.asistentesherpa.tasks.TaskScheduler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceManagerTest {

    /** After a reboot the Twitter watcher and the shake detector start (if asked for) and the old hourly checker alarm is set; the app's next start cancels that alarm. */
    @Test
    public void bootStartsTheChosenServicesAndTheAppStartCancelsTheLegacyAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        new SharedPrefs(app).putBoolean("AVISAR_TWITTER_MENCIONES", true);
        new SharedPrefs(app).putBoolean("AVISAR_CALENDARIO", true);
        new NotificationServiceManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        // The Facebook SDK's ad-id requests aside, the Twitter watcher and the shake detector are started.
        Set<String> started = new HashSet<>();
        // Drains the queue until it returns null; the set ignores order and any repeated start of
        // the same service.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent() != null) started.add(service.getComponent().getClassName());
        }
        // Exact equality: any further explicit service started on boot fails the test.
        assertEquals(new HashSet<>(Arrays.asList(NotificationServiceTwitter.class.getName(), DayAccelerometerService.class.getName())), started);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(NotificationChecker.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        TaskScheduler.scheduleTasks(app);
        // Every alarm still scheduled is checked, not only the next one.
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            assertNotEquals(NotificationChecker.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }
}
