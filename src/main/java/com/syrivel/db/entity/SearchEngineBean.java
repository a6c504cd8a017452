/*
 * Holds one search engine entry that Jackson fills from JSON: each mapped field is read from the
 * key named in its JsonProperty annotation, unknown keys are skipped, and plain getters and
 * setters expose the values.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchEngineBean {
    @JsonProperty("defaultEngine")
    private boolean defaultEngine;
    @JsonProperty("engineCode")
    private String engineCode;
    @JsonProperty("engineIntent")
    private String engineIntent;
    @JsonProperty("engineName")
    private String engineName="";
    @JsonProperty("engineURL")
    private String engineURL="";
    /**
     * Excluded from JSON in both directions; only setId assigns it, and it stays 0 until then.
     */
    @JsonIgnore
    private long id;

    public String getEngineCode() {
        return engineCode;
    }

    public String getEngineIntent() {
        return engineIntent;
    }

    public String getEngineName() {
        return engineName;
    }

    public String getEngineURL() {
        return engineURL;
    }

    public long getId() {
        return this.id;
    }

    public boolean isDefaultEngine() {
        return this.defaultEngine;
    }

    public void setDefaultEngine(boolean defaultEngine) {
        this.defaultEngine = defaultEngine;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setEngineIntent(String engineIntent) {
        this.engineIntent = engineIntent;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public void setEngineURL(String engineURL) {
        this.engineURL = engineURL;
    }

    public void setId(long id) {
        this.id = id;
    }
}
