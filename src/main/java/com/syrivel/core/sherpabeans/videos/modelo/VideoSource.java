/*
 * Lists the supported video hosts, each paired with the base embed URL for that host.
 */
package com.syrivel.core.sherpabeans.videos.modelo;

public enum VideoSource {

    YOUTUBE("https://www.youtube.com/embed/"), DAILYMOTION("http://www.dailymotion.com/embed/video/");

    private String embedUrl;

    VideoSource(String embedUrl) {
        this.embedUrl = embedUrl;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

}
