package com.syrivel.asistentesherpa.services.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.syrivel.asistentesherpa.receiver.alarm.NotificationChecker;
import com.syrivel.asistentesherpa.tasks.TaskScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceManagerTest {

    /** After a reboot the Twitter watcher starts (if asked for) and the old hourly checker alarm is set; the app's next start cancels that alarm. */
    @Test
    public void bootStartsTheChosenServicesAndTheAppStartCancelsTheLegacyAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        new SharedPrefs(app).putBoolean("AVISAR_TWITTER_MENCIONES", true);
        new NotificationServiceManager().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertEquals(NotificationServiceTwitter.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(NotificationChecker.class.getName(),
                shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        TaskScheduler.scheduleTasks(app);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
