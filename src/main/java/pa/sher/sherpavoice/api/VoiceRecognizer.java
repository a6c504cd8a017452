package pa.sher.sherpavoice.api;

/**
 * Voice recognition of the assistant; Mode tells what the recognizer listens for.
 */
public interface VoiceRecognizer {

    enum Mode {
        /** Listens only for the wake word. */
        HOTWORD
    }
}
