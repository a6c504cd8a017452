/*
 * Holds the reply for one card: feedback text, its parameters, a category and an optional
 * SherpaItem. The three strings start as empty strings, not null, and setActionParams fills all
 * three from a SherpaItem in one call.
 */
package com.syrivel.asistentesherpa.thirdparty.samsung.gear;

import com.syrivel.db.base.SherpaItem;

public class GearResponseBean {

    private String feedback = "";
    private String feedbackParams = "";
    private String category = "";
    /**
     * Starts null, and only setSherpaBean assigns it.
     */
    private SherpaItem sherpaBean;

    public String getCategory() {
        return category;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }

    public SherpaItem getSherpaBean() {
        return sherpaBean;
    }

    /**
     * Copies feedback, feedback parameters and category from the item but leaves sherpaBean unset.
     * A null item throws NullPointerException, and null values from the item replace the
     * empty-string defaults.
     */
    public void setActionParams(SherpaItem sherpaItem) {
        setFeedback(sherpaItem.getFeedBackForGear());
        setFeedbackParams(sherpaItem.getFeedBackParamsForGear());
        setCategory(sherpaItem.getDirectActionCategory());
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public void setSherpaBean(SherpaItem sherpaBean) {
        this.sherpaBean = sherpaBean;
    }

}
