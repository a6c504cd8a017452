/*
 * Common content item: holds feedback, topic, share and ranking values, with load copying them
 * from a BaseBackend response. Topics are kept as a dash-delimited string that addTopics appends
 * to and isOfTopic searches. getFeedback and getFeedbackParams are final and fall back to
 * getHardCodedFeedback and getHardCodedFeedbackParams when nothing non-empty is stored.
 * getPrimaryId, getSecondaryId, getShareIdentifier and the Jackson feedBack getters all go through
 * them.
 */
package com.syrivel.db.base;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import text.util.CollectionUtils;
import pa.sher.common.data.model.Content;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.network.model.BaseBackend;

public abstract class SherpaItem extends SherpaModel implements Content {
    private String apiID;
    private String dislikeCount;
    private String feedback;
    private String feedbackParams;
    private boolean important;
    private boolean like;
    private String likeCount;
    private Reaction likeStatus;
    /**
     * Excluded from Jackson serialization, as is visible.
     */
    @JsonIgnore
    private Calendar pinned;
    private String shareCount;
    private String topics;
    private Set<Integer> topicSet;
    @JsonIgnore
    private boolean visible;
    private long weight;

    @JsonIgnore
    public abstract String getDataId();

    @JsonIgnore
    public abstract long getDateWeigth();

    public abstract String getInformationType();

    /**
     * Every new item starts with the topic string -0-, empty counts and feedback, and a null like
     * status, so getLikeStatus returns null until setLikeStatus is called.
     */
    public SherpaItem() {
        this.visible = false;
        this.important = false;
        this.likeCount = "";
        this.dislikeCount = "";
        this.shareCount = "";
        this.topics = "-0-";
        this.weight = 0L;
        this.pinned = null;
        this.feedback = "";
        this.feedbackParams = "";
        this.likeStatus = null;
        this.topicSet = new HashSet<>();
    }

    /**
     * Appends the number and a closing dash: -0- plus 5 then 12 gives -0-5-12-. Only the topics
     * string changes; topicSet is left as it is.
     */
    private void addTopic(int topic) {
        this.topics = this.topics.concat(String.valueOf(topic)).concat("-");
    }

    public void addTopics(Collection<Integer> topics) {
        // Skipped when CollectionUtils.isEmpty reports nothing to add; a null element throws on
        // intValue.
        if (!CollectionUtils.isEmpty(topics)) {
            for (Integer topic : topics) {
                addTopic(topic.intValue());
            }
        }
    }

    public String getApiID() {
        return this.apiID;
    }

    public String getDislikeCount() {
        return this.dislikeCount;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public String getExternalId() {
        return getApiID();
    }

    @JsonProperty("feedBack")
    public String getFeedBackForGear() {
        return getFeedback();
    }

    @JsonProperty("feedBackParams")
    public String getFeedBackParamsForGear() {
        return getFeedbackParams();
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public final String getFeedback() {
        // TextUtils.isEmpty is true for null or empty, so the constructor's empty string already
        // falls back to getHardCodedFeedback.
        return !TextUtils.isEmpty(this.feedback) ? this.feedback : getHardCodedFeedback();
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public final String getFeedbackParams() {
        return !TextUtils.isEmpty(this.feedbackParams) ? this.feedbackParams : getHardCodedFeedbackParams();
    }

    public String getLikeCount() {
        return this.likeCount;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public Reaction getLikeStatus() {
        return this.likeStatus;
    }

    public Calendar getPinned() {
        return this.pinned;
    }

    public String getPrimaryId() {
        return getFeedback();
    }

    public String getSecondaryId() {
        return getFeedbackParams();
    }

    public String getShareCount() {
        return this.shareCount;
    }

    @Override // pa.sher.common.data.model.Feedbackable
    public String getShareIdentifier() {
        return getFeedbackParams();
    }

    public Set<Integer> getTopicSet() {
        return this.topicSet;
    }

    public String getTopics() {
        return this.topics;
    }

    public long getWeight() {
        return this.weight;
    }

    public boolean isImportant() {
        return this.important;
    }

    public boolean isLike() {
        return this.like;
    }

    /**
     * Matching on the dash-wrapped number keeps 1 from matching 12 in -0-12-; topic 0 matches from
     * the -0- start, and a null topics string matches every topic.
     */
    public boolean isOfTopic(int topic) {
        if (this.topics != null) {
            return this.topics.contains("-" + topic + "-");
        }
        return true;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Topics from the backend are appended to the existing string rather than replacing it, and
     * the feedback values set here win over the hard-coded fallbacks only when non-empty.
     */
    public void load(BaseBackend backend) {
        setFeedback(backend.feedback);
        setFeedbackParams(backend.feedbackParams);
        addTopics(backend.topicSet);
        setLikeCount(backend.likeCount);
        setDislikeCount(backend.dislikeCount);
        setShareCount(backend.shareCount);
        setShareInfo(backend.shareInfo);
        setImportant(backend.important);
        setWeight(backend.weight);
        setApiID(backend.uuid);
    }

    public void setApiID(String apiID) {
        this.apiID = apiID;
    }

    public void setDislikeCount(String count) {
        this.dislikeCount = count;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public void setImportant(boolean booleanValue) {
        this.important = booleanValue;
    }

    public void setLike(boolean booleanValue) {
        this.like = booleanValue;
    }

    public void setLikeCount(String count) {
        this.likeCount = count;
    }

    public void setLikeStatus(Reaction likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setPinned(Calendar pinned) {
        this.pinned = pinned;
    }

    public void setShareCount(String count) {
        this.shareCount = count;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public void addTopics(int... topics) {
        for (int id : topics) {
            addTopic(id);
        }
    }

    @Override
    @JsonIgnore
    public String getEmbeddedUrl() {
        return null;
    }

    @Override
    public String getDirectActionCategory() {
        return "";
    }
}
