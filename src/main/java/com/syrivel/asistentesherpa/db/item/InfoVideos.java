/*
 * Keeps video items as rows of the "Videos" table and as notification beans. An item is filled
 * either from a Video model by the constructor or from a notification Bundle by setData. Both
 * paths end with feedback "GET_VIDEO" and params "videoId|url" unless the bundle supplies its own
 * feedback. Those two values then make up the notification id, while thumb and playIcon become the
 * image list. getAll and deleteAll read or clear the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;
import com.syrivel.core.sherpabeans.videos.modelo.Video;
import com.syrivel.core.util.StringUtils;
import com.syrivel.core.util.TextUtils2;

import java.util.Calendar;
import java.util.List;

/**
 * DB table for videos.
 */
@Table(name = "Videos")
public class InfoVideos extends NotificationBean {
    /**
     * Preference key names with a VIDEOS_ prefix, so they stay apart from the MOVIES_ keys in
     * Movie.
     */
    public static final String REQUEST_LATI_PREF = "VIDEOS_REQUEST_LATITUDE";
    public static final String REQUEST_LONG_PREF = "VIDEOS_REQUEST_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "VIDEOS_REQUEST_TIME";

    /**
     * Serves as getDataId and as the first part of the feedback params.
     */
    @Column(name = "videoId")
    @JsonProperty("videoId")
    private String videoId;

    @Column(name = "thumb")
    @JsonProperty("thumb")
    private String thumb;

    @Column(name = "playIcon")
    @JsonProperty("playIcon")
    private String playIcon;

    @Column(name = "text")
    @JsonProperty("text")
    private String text;

    /**
     * Only the Video constructor sets this, from the topic's id type, to compare with TYPE_SPORTS
     * or TYPE_JOKE; setData leaves it unchanged, so a new bundle-built item keeps 0.
     */
    @Column(name = "type")
    @JsonProperty("type")
    private int type;

    @Column(name = "channel")
    @JsonProperty("channel")
    private String channel;

    @Column(name = "url")
    @JsonProperty("url")
    private String url;

    /**
     * Drives getDateWeigth; a null value gives weight Long.MAX_VALUE.
     */
    @Column(name = "publishedAt")
    @JsonProperty("publishedAt")
    private Calendar publishedAt;

    /**
     * The JSON key is "feedback" while the column is "videoFeedback"; the params field below
     * differs in the same way.
     */
    @Column(name = "videoFeedback")
    @JsonProperty("feedback")
    private String videoFeedback;

    @Column(name = "videoFeedbackParams")
    @JsonProperty("feedbackParams")
    private String videoFeedbackParams;

    /**
     * Types for this element.
     */
    public static final int TYPE_SPORTS = 1;
    public static final int TYPE_JOKE = 2;

    /**
     * Public Constructor.
     */
    public InfoVideos() {
    }

    /**
     * @param video
     *            The Video from whom we'll get the data.
     */
    public InfoVideos(final Video video) {
        videoId = video.getVideoId();
        thumb = video.getUrlImagenDefault();
        playIcon = null;
        text = video.getTitulo();
        // getTopic() must return non-null here, or the constructor throws a NullPointerException.
        type = video.getTopic().getIdType();
        channel = video.getChannel();
        url = video.getUrlVideo();
        publishedAt = video.getPublishedAt();

        // Replaces the null set above, so every video-built item carries this asset path, which
        // setImageUrls adds after the thumbnail.
        playIcon = "shpasset://images/play.png";
        videoFeedback = "GET_VIDEO";
        // String.valueOf turns a null id into "null", but concat throws if url is null; for
        // example id v1 and url u1 give "v1|u1".
        videoFeedbackParams = String.valueOf(videoId).concat("|")
                .concat(url);
    }

    @Override
    public String compileShareTemplate(final String aReference,
                                       final Context aContext) {
        String fillShareData = aReference;
        // The superclass compiler then sees {{text}} wherever the template had {{titulo}}.
        fillShareData = fillShareData.replace("{{titulo}}", "{{text}}");
        return super.compileShareTemplate(fillShareData, aContext);
    }

    @Override
    public void setData(final Bundle aBundle) {
         // Each bundle value is URL-decoded before it is stored.
         videoId = TextUtil.urlDecode(aBundle.getString("videoId"));
         thumb = TextUtil.urlDecode(aBundle.getString("thumb"));
         playIcon = TextUtil.urlDecode(aBundle.getString("playIcon"));
         text = TextUtil.urlDecode(aBundle.getString("textEsp"));
         // text ends up with the decoded "title" value, replacing the "textEsp" value read on the
         // line above.
         text = TextUtil.urlDecode(aBundle.getString("title"));
         channel = TextUtil.urlDecode(aBundle.getString("channel"));
         url = TextUtil.urlDecode(aBundle.getString("url"));
         videoFeedback = TextUtil.urlDecode(aBundle.getString("feedback"));
         videoFeedbackParams = TextUtil.urlDecode(aBundle.getString("feedbackParams"));

         // With no feedback in the bundle, the same "videoId|url" default as the Video constructor
         // is built; a null url is taken as empty.
         if (StringUtils.isEmpty(videoFeedback)) {
        videoFeedback = "GET_VIDEO";
        videoFeedbackParams = String.valueOf(videoId).concat("|")
         .concat(TextUtils2.nullToEmpty(url));
         }

    }

    @Override
    protected int calculateNotificationFlowId(final Bundle aBundle) {
        // The flow id is the bean's unique id; the bundle is not used.
        return getNotificationUniqueId();
    }

    /**
     * With no reception date and the default feedback for id v1 and url u1, the hashed string is
     * "_INFO_VIDEOS_GET_VIDEOv1|u1".
     */
    @Override
    protected int calculateNotificationId(final Bundle aBundle) {
        // The reception date is part of the id, so the same video received
        // at different times gets different ids.
        return (TextUtils2.nullToEmpty(aBundle.getString("NOTIFICATION_RECEPTION_DATE"))
        + "_INFO_VIDEOS_" + videoFeedback + videoFeedbackParams).hashCode();
    }

    @Override
    public void setImageUrls() {
        // Clearing first means repeated calls rebuild the list instead of adding duplicates; the
        // thumbnail is always placed before the play icon.
        getImageUrls().clear();
        if (!StringUtils.isEmpty(thumb)) {
            getImageUrls().add(thumb);
        }
        if (!StringUtils.isEmpty(playIcon)) {
            getImageUrls().add(playIcon);
        }
    }

    @Override
    public String getFeedbackParams() { return videoFeedbackParams; }

    @Override
    public String getFeedback() { return videoFeedback; }


    /**
     * @param nVideoId
     *            videoId
     */
    public void setVideoId(final String nVideoId) {
        videoId = nVideoId;
    }

    /**
     * @return videoId
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * @return thumb
     */
    public String getThumb() {
        return thumb;
    }

    /**
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * @return playIcon
     */
    public String getPlayIcon() { return playIcon; }

    @Override
    public String getDataId() {
        return videoId;
    }

    /**
     * @return long
     */
    @Override
    public long getDateWeigth() {
        return publishedAt != null ? publishedAt.getTimeInMillis()
                : Long.MAX_VALUE;
    }

    /**
     * getType.
     * @return type
     */
    public int getType() {
        return this.type;
    }

    /**
     * Users getAll method.
     *
     * @return All elements on this table.
     */
    public static List<InfoVideos> getAll() {
        // Returns every row, with no filter or order.
        return new Select().from(InfoVideos.class).execute();
    }

    /**
     * Removes all items from this table.
     */
    public static void deleteAll() {
        // Removes every row without condition.
        new Delete().from(InfoVideos.class).execute();
    }

    /**
     * @return channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return publishedAt
     */
    public Calendar getPublishedAt() {
        return publishedAt;
    }
}
