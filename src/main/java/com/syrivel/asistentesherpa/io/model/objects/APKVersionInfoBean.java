package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

/**
 * Reply of check_apk_version: whether this app version is deprecated and, if so, the title,
 * description and store url to show.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class APKVersionInfoBean {

    @JsonProperty("error")
    private ErrorJson error;

    @JsonProperty("deprecated")
    private boolean deprecated;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("url")
    private String url;

    public ErrorJson getError() {
        return error;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
