package pa.sher.sherpavoice.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.List;

import pa.sher.common.R;
import pa.sher.sherpavoice.api.VoiceRecognizer;

/**
 * Base of the bound service that keeps wake-word detection on while the assistant screen is
 * shown. start/stop switch detection for the process: while started, the created service listens
 * with the device's SpeechRecognizer, again after each result or error, and calls
 * onHotwordDetected when what it heard holds the wake word (R.string.F1).
 */
public abstract class HotwordServiceBase extends Service implements RecognitionListener {

    private static volatile boolean running;
    private static HotwordServiceBase service;

    private SpeechRecognizer recognizer;

    public static boolean isRunning() {
        return running;
    }

    public static void start(VoiceRecognizer.Mode recognizerMode) {
        running = true;
        if (service != null && service.recognizer == null) {
            service.recognizer = SpeechRecognizer.createSpeechRecognizer(service);
            service.recognizer.setRecognitionListener(service);
            service.listen();
        }
    }

    public static void stop() {
        running = false;
        if (service != null && service.recognizer != null) {
            service.recognizer.destroy();
            service.recognizer = null;
        }
    }

    /**
     * Called on the main thread when what the service heard holds the wake word.
     */
    protected abstract void onHotwordDetected();

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        if (running && recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(this);
            recognizer.setRecognitionListener(this);
            listen();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void onDestroy() {
        // The recognizer ends with the service.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        if (service == this) {
            service = null;
        }
        super.onDestroy();
    }

    private void listen() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    @Override
    public void onResults(Bundle results) {
        List<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String wakeWord = getString(R.string.F1).toLowerCase();
        if (matches != null) {
            for (String match : matches) {
                if (match.toLowerCase().contains(wakeWord)) {
                    onHotwordDetected();
                    break;
                }
            }
        }
        if (recognizer != null) {
            listen();
        }
    }

    @Override
    public void onError(int error) {
        if (recognizer != null) {
            listen();
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
