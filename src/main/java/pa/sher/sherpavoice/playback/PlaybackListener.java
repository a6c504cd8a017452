package pa.sher.sherpavoice.playback;

import pa.sher.sherpavoice.tts.AudioData;

/**
 * Interface for listeners of the TTS interface
 */
public interface PlaybackListener {
    /**
     * duration is in milliseconds from MediaPlayer; type is null for URI and URL playback.
     */
    void onPrepared(int duration, AudioData type);

    void onFinished();

    void onError();
}
