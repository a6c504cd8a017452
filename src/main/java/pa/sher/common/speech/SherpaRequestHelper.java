package pa.sher.common.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;

import java.util.List;

import pa.sher.common.util.SharedPrefs;

/**
 * SpeechRecognitionService over the device's android.speech.SpeechRecognizer. The recognizer is
 * created and driven on the handler's (main) thread, in the language of the IDIOMA and IDIOMA_ASR
 * preferences.
 */
public class SherpaRequestHelper implements SpeechRecognitionService, RecognitionListener {

    private final Context context;
    private final Handler handler;
    private final SharedPrefs prefs;

    private SpeechRecognizer recognizer;
    private SpeechRecognitionListener listener;
    private volatile boolean listening;

    public SherpaRequestHelper(Context context, Handler handler, SharedPrefs prefs) {
        this.context = context;
        this.handler = handler;
        this.prefs = prefs;
    }

    @Override
    public boolean isListening() {
        return listening;
    }

    @Override
    public void setListener(SpeechRecognitionListener listener) {
        this.listener = listener;
    }

    @Override
    public void startRecognition() {
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                    listening = false;
                    if (listener != null) {
                        listener.onError(SpeechRecognitionError.NO_ASR_AVAILABLE);
                    }
                    return;
                }
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                    recognizer.setRecognitionListener(SherpaRequestHelper.this);
                }
                if (listener != null) {
                    listener.onNewRequest();
                }
                recognizer.startListening(buildIntent());
            }
        });
    }

    @Override
    public void stopRecognition() {
        listening = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recognizer != null) {
                    recognizer.stopListening();
                }
            }
        });
    }

    private Intent buildIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        String language = prefs.getString("IDIOMA");
        String country = prefs.getString("IDIOMA_ASR");
        if (!TextUtils.isEmpty(language)) {
            // "es" and "MX" give "es-MX"
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, TextUtils.isEmpty(country)
                    ? language.toLowerCase() : language.toLowerCase() + "-" + country.toUpperCase());
        }
        return intent;
    }

    private static String bestMatch(Bundle results) {
        List<String> matches = results != null ? results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        return matches != null && !matches.isEmpty() ? matches.get(0) : null;
    }

    private void releaseRecognizer() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        if (listener != null) {
            listener.onSpeechStart();
        }
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        if (listener != null) {
            listener.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        listening = false;
        releaseRecognizer();
        if (listener == null) {
            return;
        }
        SpeechRecognitionError code;
        switch (error) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                code = SpeechRecognitionError.NETWORK_TIMEOUT;
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                code = SpeechRecognitionError.NETWORK;
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                code = SpeechRecognitionError.AUDIO;
                break;
            case SpeechRecognizer.ERROR_SERVER:
                code = SpeechRecognitionError.SERVER;
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                code = SpeechRecognitionError.SPEECH_TIMEOUT;
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                code = SpeechRecognitionError.NO_MATCH;
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                code = SpeechRecognitionError.RECOGNIZER_BUSY;
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                code = SpeechRecognitionError.INSUFFICIENT_PERMISSIONS;
                break;
            default:
                code = SpeechRecognitionError.CLIENT;
                break;
        }
        listener.onError(code);
    }

    @Override
    public void onResults(Bundle results) {
        listening = false;
        releaseRecognizer();
        String match = bestMatch(results);
        if (listener != null) {
            if (match != null) {
                listener.onResult(match);
            } else {
                listener.onError(SpeechRecognitionError.NO_MATCH);
            }
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String match = bestMatch(partialResults);
        if (match != null && listener != null) {
            listener.onPartialResult(match);
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
