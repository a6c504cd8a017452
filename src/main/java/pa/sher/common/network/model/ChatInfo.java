/*
 * Serializable message shown to the user after a server reply, read from JSON by Jackson with
 * unknown keys ignored. bubbleText is the text to display and ttsText the text to speak.
 * getBubbleText never returns null, and getTtsText falls back to the bubble text when ttsText is
 * blank.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.util.StringHelper;
import text.util.TextMatcher;

import java.io.Serializable;

/**
 * Representa el mensaje que se debe mostrar al usuario tras haber recibido una respuesta del
 * servidor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatInfo implements Serializable {

  @JsonProperty("coord3d")
  private String coord3d;

  private long requestId;

  @JsonProperty("detailsHtml")
  private boolean detailsHtml = true;

  @JsonProperty("bubbleText")
  private String bubbleText;

  @JsonProperty("showHtml")
  private boolean showHtml = false;

  @JsonProperty("ttsText")
  private String ttsText;

  public ChatInfo() {
    super();
  }

  public String getBubbleText() {
    return StringHelper.nullToEmpty(bubbleText);
  }

  public String getCoord3d() {
    return coord3d;
  }

  public long getRequestId() {
    return requestId;
  }

  /**
   * Blank ttsText, as TextMatcher.isBlankString judges it, falls back to getBubbleText, so a reply
   * with only bubbleText is still spoken. If the bubble text is also null, the result is an empty
   * string.
   */
  public String getTtsText() {
    return TextMatcher.isBlankString(ttsText) ? getBubbleText() : ttsText;
  }

  public boolean isDetailsHtml() {
    return detailsHtml;
  }

  public boolean isShowHtml() {
    return showHtml;
  }

  public void setBubbleText(String bubbleText) {
    this.bubbleText = bubbleText;
  }

  public void setCoord3d(String coord3d) {
    this.coord3d = coord3d;
  }

  public void setDetailsHtml(boolean detailsHtml) {
    this.detailsHtml = detailsHtml;
  }

  public void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  public void setShowHtml(boolean showHtml) {
    this.showHtml = showHtml;
  }

  public void setTtsText(String ttsText) {
    this.ttsText = ttsText;
  }

  public ChatInfo(long requestId) {
    super();
    this.requestId = requestId;
  }

  /**
   * Uses the same message for both display and speech.
   */
  public ChatInfo(String message, long requestId) {
    this(requestId);
    this.bubbleText = message;
    this.ttsText = message;
  }

  public ChatInfo(String message, boolean html, long requestId) {
    this(message, requestId);
    this.showHtml = html;
  }

  /**
   * Copies only the texts and requestId and takes showHtml from the argument. detailsHtml returns
   * to its default true and coord3d stays null.
   */
  public ChatInfo(ChatInfo chatInfo, boolean html) {
    this.bubbleText = chatInfo.bubbleText;
    this.ttsText = chatInfo.ttsText;
    this.showHtml = html;
    this.requestId = chatInfo.getRequestId();
  }

}
