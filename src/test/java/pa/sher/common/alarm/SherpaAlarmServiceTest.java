/*
 * Starts SherpaAlarmService with a play intent, takes the cancel intent out of its foreground
 * notification and sends it back as a second start command. After that command the service must
 * have left the foreground and stopped itself.
 */
package pa.sher.common.alarm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syrivel.asistentesherpa.AsistenteSherpa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AsistenteSherpa.class)
public class SherpaAlarmServiceTest {

    /** An alarm that rings and is then cancelled from its notification ends the service. */
    @Test
    public void cancellingTheRingingAlarmStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SherpaAlarmService> host =
                Robolectric.buildService(SherpaAlarmService.class, SherpaAlarmService.createPlayIntent(app, 1000L)).create().startCommand(0, 1);
        SherpaAlarmService service = host.get();
        // The notification's content intent is a PendingIntent, and Robolectric's shadow hands
        // back the Intent it wraps, which is what a tap on the notification would deliver.
        Intent cancel = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        host.withIntent(cancel).startCommand(0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
