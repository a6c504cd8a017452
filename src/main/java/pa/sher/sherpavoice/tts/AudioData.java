package pa.sher.sherpavoice.tts;

import android.content.Context;

import dagger.hilt.EntryPoints;

import pa.sher.common.di.AppComponent;

/**
 * The speech engines. The stored name ("TTS_DEFAULT_VOICE") is the constant's name.
 */
public enum AudioData {
    NATIVE,
    NEOSPEECH,
    NUANCE,
    SHERPA;

    /**
     * The engine to use now: the user's saved choice, then the build's, then NATIVE (see
     * VoiceManager.loadVoice).
     */
    public static AudioData getSelected(Context context) {
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class).getVoiceManager().loadVoice();
    }
}
