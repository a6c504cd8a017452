package pa.sher.common.speech;

/**
 * Speech recognizer used by the assistant's listening screen: one recognition at a time, results
 * reported to the listener.
 */
public interface SpeechRecognitionService {

    /**
     * Why a recognition ended without a result; the names follow android.speech.SpeechRecognizer's
     * error codes, plus NO_ASR_AVAILABLE when the device has no recognizer.
     */
    enum SpeechRecognitionError {
        NETWORK_TIMEOUT,
        NETWORK,
        AUDIO,
        SERVER,
        CLIENT,
        SPEECH_TIMEOUT,
        NO_MATCH,
        RECOGNIZER_BUSY,
        INSUFFICIENT_PERMISSIONS,
        NO_ASR_AVAILABLE
    }

    boolean isListening();

    void setListener(SpeechRecognitionListener listener);

    void startRecognition();

    void stopRecognition();
}
