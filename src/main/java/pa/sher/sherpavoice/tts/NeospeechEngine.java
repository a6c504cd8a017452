/*
 * Adapts the shared engine client, obtained through getInstance, to the TtsEngine contract. init
 * starts the client on a new thread, and readiness and cleanup go to the client. generateAudio
 * writes synchronously into the cache file and returns its path, or null on failure.
 */
package pa.sher.sherpavoice.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.io.File;

public class NeospeechEngine extends TtsEngine {
    public NeospeechEngine(Context context) {
        super(context);
    }

    private void initNeospeech(final TextToSpeech.OnInitListener callback) {
        NeospeechTtsClient.getInstance(getContext()).start(callback);
    }

    @Override
    public AudioData getType() {
        return AudioData.NEOSPEECH;
    }

    @Override
    public void init(final TextToSpeech.OnInitListener callback) {
        // Initialize off the calling thread
        new Thread(() -> initNeospeech(callback)).start();
    }

    @Override
    public boolean isReady() {
        // Overrides the base value of true, so queued syntheses wait until the client reaches its
        // initialized state.
        return NeospeechTtsClient.getInstance(getContext()).isReady();
    }

    @Override
    protected String generateAudio(String text, String name) {
        File ttsFile = getTtsFile(text, name);
        if (NeospeechTtsClient.getInstance(getContext()).dumpToFile(text, ttsFile)) {
            return ttsFile.getAbsolutePath();
        }
        return null;
    }

    @Override
    public void destroy() {
        NeospeechTtsClient.getInstance(getContext()).release();
    }
}
