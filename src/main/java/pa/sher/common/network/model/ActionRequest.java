/*
 * Mutable value object for one request to the back end, holding a feedback string with its
 * parameters, a category, a notification id and a fast flag. Both constructors set every field.
 * The four-argument form always leaves fast false, so callers that need it on use the
 * five-argument form or call setFast afterwards.
 */
package pa.sher.common.network.model;

/**
 * Definición de una request al back-end.
 */
public class ActionRequest {

  private String feedback;

  private String feedbackParams;

  private String category;

  private boolean fast;
  
  private int notificationId;

  public String getCategory() {
    return category;
  }

  public String getFeedback() {
    return feedback;
  }

  public String getFeedbackParams() {
    return feedbackParams;
  }
  
  public int getNotificationId() {
    return notificationId;
  }

  public boolean isFast() {
    return fast;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setFast(boolean fast) {
    this.fast = fast;
  }

  public void setFeedback(String feedback) {
    this.feedback = feedback;
  }

  public void setFeedbackParams(String feedbackParams) {
    this.feedbackParams = feedbackParams;
  }
  
  public void setNotificationId(int notificationId) {
    this.notificationId = notificationId;
  }
  
  /**
   * Equivalent to the five-argument constructor with isFast passed as false.
   */
  public ActionRequest(String feedback, String feedbackParams, String category, int notificationId) {
    this.feedback = feedback;
    this.feedbackParams = feedbackParams;
    this.category = category;
    this.fast = false;
    this.notificationId = notificationId;
  }
  
  public ActionRequest(String feedback, String feedbackParams, String category, int notificationId, boolean isFast) {
    this.feedback = feedback;
    this.feedbackParams = feedbackParams;
    this.category = category;
    this.notificationId = notificationId;
    this.fast = isFast;
  }
}
