/*
 * Mutable holder for one timeline entry, filled through setters after the no-argument constructor.
 */
package com.syrivel.asistentesherpa.thirdparty.model;

public class Tweet {
    private String title;
    private String subtitle;
    private String imageUrl;
    private String date;
    /**
     * Stored apart from the date string, and nothing here keeps the two in step, so callers must
     * set both.
     */
    private long timestamp;

    /**
     * Leaves every string null and the timestamp 0 until the setters run.
     */
    public Tweet() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
