package pa.sher.sherpavoice.tts.model;

/**
 * A TTS job: {"id":123,"url":null} until the audio is ready, then url holds the audio file's
 * address.
 */
public class TtsJobResponse {
    public long id;
    public String url;
}
