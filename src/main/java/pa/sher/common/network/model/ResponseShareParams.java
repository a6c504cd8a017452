/*
 * Collects the values of a share request: the action, a card type, feedback strings, the shared
 * content and a destination. getParams turns them into an ordered string map whose content key
 * depends on whether the content is HTML or a link.
 */
package pa.sher.common.network.model;

import java.util.LinkedHashMap;
import java.util.Map;

@Deprecated
public class ResponseShareParams {
  //envio
  public static final String ACTION = "action";
  public static final String CARD_TYPE_ID = "card_type";
  public static final String HTML = "html";
  public static final String DEFAULT_ACTION = "share";

  /**
   * Map keys for the feedback values; unlike the other keys they are used only inside this class.
   */
  private static final String FEEDBACK = "feedback";
  private static final String FEEDBACK_PARAMS = "feedbackParams";
  public static final String URL = "url";

  private String cardTypeId;
  /**
   * A new object starts with the action "share"; no setter is shown, so it keeps that value.
   */
  private String action = DEFAULT_ACTION; //Currently only "share"
  private String feedback;
  private String feedbackParams;

  private Type type;
  private String data;

  private String shareDest;

  public ResponseShareParams() {
  }

  public String getAction() {
    return action;
  }

  public String getCardTypeId() {
    return cardTypeId;
  }

  public String getData() {
    return data;
  }

  public String getFeedback() {
    return feedback;
  }

  public String getFeedbackParams() {
    return feedbackParams;
  }

  /**
   * Writes action, card type, feedback and feedback parameters, then the content, in that order. A
   * LinkedHashMap keeps that order when the map is iterated. Unset values go in as null.
   */
  public Map<String, String> getParams() {
    Map<String, String> map = new LinkedHashMap<>(3);
    map.put(ACTION, getAction());
    map.put(CARD_TYPE_ID, getCardTypeId());
    map.put(FEEDBACK, feedback);
    map.put(FEEDBACK_PARAMS, feedbackParams);
    // The content goes under "html" only for Type.HTML; with LINK or no type it goes under "url".
    // For example, type HTML with data "<p>x</p>" gives html=<p>x</p>, while the no-argument
    // constructor leaves type null and so gives url=null.
    map.put(Type.HTML.equals(type) ? HTML : URL, getData());
    return map;
  }

  public String getShareDest() {
    return shareDest;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  public void setFeedbackParams(String feedbackParams) {
    this.feedbackParams = feedbackParams;
  }

  public static enum Type {
    HTML, LINK
  }

  /**
   * Leaves cardTypeId null, so getParams maps "card_type" to null.
   */
  public ResponseShareParams(Type type, String data, String shareDest) {
    this.type = type;
    this.data = data;
    this.shareDest = shareDest;
  }

  public ResponseShareParams(Type type, String data, String cardTypeId, String shareDest) {
    this.type = type;
    this.data = data;
    this.cardTypeId = cardTypeId;
    this.shareDest = shareDest;
  }


}
