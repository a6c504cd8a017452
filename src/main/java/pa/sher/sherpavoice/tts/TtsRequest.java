/*
 * Describes a speech request by its text, engine type and URL.
 */
package pa.sher.sherpavoice.tts;

public interface TtsRequest {
    String getText();
    AudioData getType();
    String getUrl();
}
