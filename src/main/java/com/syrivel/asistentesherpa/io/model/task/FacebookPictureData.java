/*
 * Jackson-bound holder for a picture entry with a URL and a silhouette flag. JSON fields it does
 * not declare are skipped instead of making deserialization fail.
 */
package com.syrivel.asistentesherpa.io.model.task;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FacebookPictureData {
    @JsonProperty("url")
    private String url;

    @JsonProperty("is_silhouette")
    private Boolean is_silhouette;


    public String getUrl() {
        return url;
    }

    /**
     * Boxed, so this returns null when the JSON had no is_silhouette field.
     */
    public Boolean isSilhouette() {
        return is_silhouette;
    }

    public void setIs_silhouette(Boolean is_silhouette) {
        this.is_silhouette = is_silhouette;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
