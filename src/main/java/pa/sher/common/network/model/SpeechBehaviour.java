/*
 * Lists the speech modes a server reply can ask for, each tied to the exact text the server sends.
 * fromServer turns that text into a constant and falls back to DEFAULT.
 */
package pa.sher.common.network.model;

public enum SpeechBehaviour {

  DEFAULT("DEFAULT"), SPEECH_WHILE_PLAYING("SPEECH_WHILE_PLAYING"), NOT_SPEECH_WHILE_PLAYING(
      "NOT_SPEECH_WHILE_PLAYING");

  private String responseText;

  private SpeechBehaviour(String responseText) {

    this.responseText = responseText;
  }

  /**
   * Compares each constant's text with the input, ignoring case, and returns the first match. For
   * example, "speech_while_playing" gives SPEECH_WHILE_PLAYING. Null or unknown text matches
   * nothing, because equalsIgnoreCase(null) is false, so the method never returns null.
   */
  public static SpeechBehaviour fromServer(String speechBehaviourText) {

    for (SpeechBehaviour speechBehaviour : SpeechBehaviour.values()) {
      if (speechBehaviour.responseText.equalsIgnoreCase(speechBehaviourText)) {
        return speechBehaviour;
      }
    }

    return DEFAULT;

  }
}
