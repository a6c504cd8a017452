/*
 * Describes a video for the recommender: where it is hosted, its channel, title, thumbnail, link,
 * publish time, topic and display language. Its identity combines the numeric source id with the
 * host's video id. Its elapsed-time text is the publish time formatted relative to now in the
 * video's language. Jackson-style getters and setters are the only way to fill it, apart from the
 * language, which can also be set through a constructor.
 */
package com.syrivel.core.sherpabeans.videos.modelo;

import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import text.util.StringHelper;
import com.syrivel.core.util.language.Language;
import app.date.util.RelativeTime;

import java.util.Calendar;

public class Video extends RecommendableItem {

	private String titulo;

    /**
     * The host enum, kept apart from sourceId; neither setter updates the other.
     */
    private VideoSource source;

    private String channel;

    private String videoId;

    private String channelId;

    private Calendar publishedAt;

    private String urlImagenDefault;

    private boolean fromChannel;

    private String urlVideo;

    /**
     * Starts as UNKNOWN, so a video without a topic never reports null here.
     */
    private VideoTopic topic = VideoTopic.UNKNOWN;

    private int sourceId;

    private Language idioma;

    /**
     * Without a language argument, the language defaults to the one found for the codes "en" and
     * "us".
     */
    public Video() {
        idioma = Language.findByLocaleCodes("en", "us");
    }

    public Video(Language idioma) {
        this.idioma = idioma;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Returns empty text when no publish date is set; otherwise it passes the epoch milliseconds,
     * the video's language and the "UTC" zone to the relative-time formatter.
     */
    public String getElapsedTime() {
        if (publishedAt == null)
            return "";
        return RelativeTime.formatTimeAgoOrDate(publishedAt.getTimeInMillis(), idioma, "UTC");
    }

    @Override
    public String getIdentifier() {

        // Joins the numeric source id and the helper's form of videoId with a hyphen, so equal
        // video ids from different sources give different identifiers.
        return sourceId + "-" + StringHelper.nullToEmpty(videoId);
    }

    public Language getIdioma() {
        return idioma;
    }

    public Calendar getPublishedAt() {
        return publishedAt;
    }

    public VideoSource getSource() {
        return this.source;
    }

    public int getSourceId() {
        return sourceId;
    }

    /**
     * Lower-cases the enum name, so YOUTUBE gives "youtube"; it requires source to be set, because
     * a null source throws here.
     */
    public String getSourceName() {
        return this.source.name().toLowerCase();
    }

    public String getTitulo() {
        return titulo;
    }

    public VideoTopic getTopic() {
        return this.topic;
    }

    public String getUrlImagenDefault() {
        return urlImagenDefault;
    }

    public String getUrlVideo() {
        return urlVideo;
    }

    public String getVideoId() {
        return videoId;
    }
    
    public boolean isFromChannel() {
    	return fromChannel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFromChannel(boolean fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setIdioma(Language idioma) {
        this.idioma = idioma;
    }

    public void setPublishedAt(Calendar publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setSource(VideoSource source) {
        this.source = source;
    }

    /**
     * Sets only the numeric id that getIdentifier uses; the source enum is left unchanged.
     */
    public void setSourceId(int fuenteid) {
        this.sourceId = fuenteid;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public void setTopic(VideoTopic topic) {
        this.topic = topic;
    }

    public void setUrlImagenDefault(String urlImagenDefault) {
        this.urlImagenDefault = urlImagenDefault;
    }

    public void setUrlVideo(String urlVideo) {
        this.urlVideo = urlVideo;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
    	
    	// Shows only the title, source and channel.
    	return "Video [titulo=" + titulo + ", source=" + source + ", channel=" + channel + "]";
    }

}
