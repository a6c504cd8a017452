/*
 * Checks that VoiceManager.loadVoice returns the engine saved under TTS_DEFAULT_VOICE, and NATIVE
 * when that value is unknown or null.
 */
package pa.sher.sherpavoice.tts;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syrivel.asistentesherpa.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pa.sher.common.util.SharedPrefs;

/** The speech engine: the user's saved choice wins, an unknown or missing one falls back to NATIVE. */
@RunWith(RobolectricTestRunner.class)
public class VoiceManagerTest {

    private AudioData voiceFor(String saved) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs prefs = new SharedPrefs(context);
        prefs.putString("TTS_DEFAULT_VOICE", saved);
        // All four suppliers return null, so the result depends only on the saved prefs value.
        return new VoiceManager(prefs, new AppConfig(), () -> null, () -> null, () -> null, () -> null).loadVoice();
    }

    @Test
    public void savedChoiceWins() {
        assertEquals(AudioData.SHERPA, voiceFor("SHERPA"));
    }

    @Test
    public void unknownOrMissingChoiceFallsBackToNative() {
        assertEquals(AudioData.NATIVE, voiceFor("ROBOT"));
        // Saving null under the key must also lead to NATIVE, not to an exception.
        assertEquals(AudioData.NATIVE, voiceFor(null));
    }
}
