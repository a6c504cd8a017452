package pa.sher.sherpavoice.tts.model;

/**
 * Body of the job submission sent to the TTS server.
 */
public class TtsJobRequest {
    public String text;
}
