/*
 * Video notification card built in one of three ways: Jackson fills the annotated fields, setData
 * copies them from a key-value store, or the Video constructor converts a video bean, including
 * its feedback. The video id serves as the data and primary id. The published time is the date
 * weight, with Long.MAX_VALUE when absent. Feedback uses the fixed key GET_VIDEO, with the video
 * id and URL joined by a bar. Both the thumbnail and the play icon are offered for prefetching.
 */
package com.syrivel.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.videos.modelo.Video;
import com.syrivel.db.base.BaseNotification;
import pa.sher.common.util.KeyValueStore;

import java.util.Calendar;

/**
 * Slide used to display a video
 */
public class VideoCard extends BaseNotification {
    @JsonIgnore
    protected long id;
    @JsonProperty("videoId")
    private String videoId;
    @JsonProperty("thumb")
    private String thumbUrl;
    @JsonProperty("playIcon")
    private String playIconUrl;
    /**
     * Mapped to the JSON name text and returned by both getText and getTitle.
     */
    @JsonProperty("text")
    private String title;
    @JsonProperty("type")
    private int type;
    @JsonProperty("channel")
    private String channel;
    @JsonProperty("url")
    private String url;
    @JsonProperty("publishedAt")
    private Calendar publishedAt;

    public VideoCard() {
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore data) {
        return this.getNotificationUniqueId();
    }

    @Override
    protected int calculateNotificationId(KeyValueStore data) {
        // Built from the reception date value, a fixed tag and the feedback key and parameters.
        // The feedback is read at call time, so it has to be in place first for the id to reflect
        // it.
        return (data.getFirstString("NOTIFICATION_RECEPTION_DATE") + "_INFO_VIDEOS_" + getFeedback() + getFeedbackParams()).hashCode();
    }

    @Override
    public String fixShareTemplate(String template) {
        // Same placeholder rewrite as TtsCard.
        return  template.replace("{{titulo}}", "{{text}}");
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String getDataId() {
        return getVideoId();
    }

    @Override
    public long getDateWeigth() {
        return (publishedAt == null)
                ? Long.MAX_VALUE
                : publishedAt.getTimeInMillis();
    }

    @Override
    public String getHardCodedFeedback() {
        return "GET_VIDEO";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        // A null videoId or url appears as the text null; videoId "abc" with url "v.mp4" gives
        // "abc|v.mp4".
        return videoId + "|" + url;
    }

    public long getId() {
        return id;
    }

    @Override
    public String[] getImageUrlsToPrefetch() {
        // Two slots in fixed order, either of which may be null, whereas setImageUrls skips empty
        // ones.
        return new String[] {thumbUrl, playIconUrl};
    }

    @Override
    public String getInformationType() {
        return "INFO_VIDEOS";
    }

    @Override
    public String getPrimaryId() {
        return getVideoId();
    }

    @Override
    public String getSecondaryId() {
        return "";
    }

    public String getText() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlayIconUrl() {
        return playIconUrl;
    }

    public Calendar getPublishedAt() {
        return publishedAt;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public int getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setPlayIconUrl(String playIconUrl) {
        this.playIconUrl = playIconUrl;
    }

    public void setPublishedAt(Calendar publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }


    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public void setData(KeyValueStore data) {
        // setData does not set type or publishedAt, so they keep their earlier values, and
        // getDateWeigth stays Long.MAX_VALUE for a freshly constructed card.
        this.videoId = data.getFirstString("videoId");
        this.thumbUrl = data.getFirstString("thumb");
        this.playIconUrl = data.getFirstString("playIcon");
        this.title = data.getFirstString("title", "textEsp", null);
        this.channel = data.getFirstString("channel");
        this.url = data.getFirstString("url");
    }

    public void setId(long id) {
        this.id = id;
    }

    @Deprecated
    @Override
    public void setImageUrls() {
        imageList.clear();
        // Empty or null URLs are skipped, so the list ends with zero, one or two entries.
        if (!TextUtils.isEmpty(thumbUrl)) {
            imageList.add(thumbUrl);
        }
        if (!TextUtils.isEmpty(playIconUrl)) {
            imageList.add(this.playIconUrl);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public VideoCard(Video video) {
        videoId = video.getVideoId();
        thumbUrl = video.getUrlImagenDefault();
        playIconUrl = null;
        title = video.getTitulo();
        type = video.getTopic().getIdType();
        channel = video.getChannel();
        url = video.getUrlVideo();
        publishedAt = video.getPublishedAt();
        // The final play icon is the shpasset play image, so a converted card always has one.
        playIconUrl = "shpasset://images/play.png";
        // Copies feedback from the video, so later notification ids built from getFeedback include
        // it.
        setFeedback(video.getFeedback());
        setFeedbackParams(video.getFeedbackParams());
    }
}
