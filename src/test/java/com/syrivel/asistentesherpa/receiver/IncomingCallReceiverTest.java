package com.syrivel.asistentesherpa.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.syrivel.asistentesherpa.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import pa.sher.sherpavoice.playback.TtsPlayer;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void phoneState(int state) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        new IncomingCallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Before
    public void setUp() throws Exception {
        // The player singleton outlives a test's Application: let this app build its own.
        Field instance = TtsPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Robolectric's media player plays whatever it is given for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Speech pauses while each of two calls rings and goes on when the line is idle again. */
    @Test
    public void speechPausesForEachCall() {
        TtsPlayer player = TtsPlayer.getInstance(app);
        player.playResource(R.raw.beep, 1, 1f);
        assertTrue(player.isPlaying());
        for (int call = 0; call < 2; call++) {
            phoneState(TelephonyManager.CALL_STATE_RINGING);
            assertFalse(player.isPlaying());
            phoneState(TelephonyManager.CALL_STATE_IDLE);
            assertTrue(player.isPlaying());
        }
    }
}
