package com.syrivel.asistentesherpa.receiver.sender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syrivel.asistentesherpa.db.item.InfoLog;
import com.syrivel.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoLogSenderTest {

    @After
    public void stop() {
        BackendStandIn.stop();
    }

    /** The legacy 6-hourly sender: tracker events stored (ActiveAndroid, set up at start) go to the tracker and are dropped. */
    @Test
    public void storedTrackerEventsAreSentAndDropped() throws Exception {
        BackendStandIn.start(8089);
        new InfoLog(1, "app_tracer", "{}").save();
        assertEquals(1, InfoLog.getAllByType("app_tracer").size());

        new InfoLogSender().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtra("ACTION", "SEND_INFO"));
        // Polls up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round so
        // work posted to it runs while the send goes on.
        for (int i = 0; i < 100 && !InfoLog.getAllByType("app_tracer").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(InfoLog.getAllByType("app_tracer").isEmpty());
    }
}
