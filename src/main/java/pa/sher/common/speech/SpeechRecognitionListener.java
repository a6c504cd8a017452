package pa.sher.common.speech;

/**
 * Receives the progress and the outcome of each recognition of a SpeechRecognitionService.
 */
public interface SpeechRecognitionListener {

    void onNewRequest();

    void onSpeechStart();

    void onRmsChanged(float rmsdB);

    void onPartialResult(String partialText);

    void onResult(String bestMatch);

    void onError(SpeechRecognitionService.SpeechRecognitionError code);
}
