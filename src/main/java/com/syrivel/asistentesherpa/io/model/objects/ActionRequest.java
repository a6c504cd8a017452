/*
 * Holds three strings describing an action: feedback, its parameters and a category. All three are
 * set together by the constructor and can each be replaced later through its own setter.
 */
package com.syrivel.asistentesherpa.io.model.objects;

public class ActionRequest {
    private String feedback;
    private String feedbackParams;
    private String category;


    /**
     * The arguments are stored exactly as passed, so any of them may be null.
     */
    public ActionRequest (String feedback, String feedbackParams, String category) {
        this.feedback = feedback;
        this.feedbackParams = feedbackParams;
        this.category = category;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
