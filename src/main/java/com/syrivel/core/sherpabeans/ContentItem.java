/*
 * Jackson-mapped base for content entries. It adds titles, text, share info, a template id, a
 * fallback image and feedback fields to the weight, like and topic data inherited from
 * OperableItem. feedback and feedbackParams start as empty strings, so readers get a non-null
 * value unless a setter or the mapper stores null. entityId has no JsonProperty annotation, so
 * Jackson reaches it only through its public getter and setter.
 */
package com.syrivel.core.sherpabeans;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 
 * Base content item with texts, template and feedback data
 * 
 * 
 */
public abstract class ContentItem extends OperableItem {
    @JsonProperty("itemText")
    public String itemText;

    @JsonProperty("itemTitle")
    public String itemTitle;

    @JsonProperty("itemSubtitle")
    public String itemSubtitle;

    /**
     * This field hides the private shareInfo of OperableItem. The overriding getShareInfo and
     * setShareInfo below read and write only this copy and never touch the parent's field.
     */
    @JsonProperty("shareInfo")
    private String shareInfo;

    @JsonProperty("templateId")
    private String templateId;

    @JsonProperty("fallbackImage")
    public String fallbackImage;

    @JsonProperty("feedback")
    private String feedback;

    @JsonProperty("feedbackParams")
    private String feedbackParams;

    private Long entityId;

    /**
     * The parent constructor has already set the like and share counters to empty strings and the
     * weight to 0 before the feedback defaults are set here.
     */
    public ContentItem() {
        super();
        this.feedback = "";
        this.feedbackParams = "";
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getFallbackImage() {
        return fallbackImage;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }

    public String getItemSubtitle() {
        return itemSubtitle;
    }

    public String getItemText() {
        return itemText;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    @Override
    public String getShareInfo() {
        return shareInfo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public void setFallbackImage(String fallbackImage) {
        this.fallbackImage = fallbackImage;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public void setItemSubtitle(String itemSubtitle) {
        this.itemSubtitle = itemSubtitle;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    @Override
    public void setShareInfo(String shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }


}
