/*
 * Text-to-speech request item that Jackson fills from the JSON fields id, text, title, logo and
 * duration, while the storage key and ownerId are kept out of JSON. The engine, position, url and
 * label are set afterwards through setters. getType hands the engine to the TtsRequest caller, and
 * getUrl and getText supply what is played or spoken. Equality and hashCode consider only itemId
 * and text, so two items that differ only in title, url or position count as equal.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import pa.sher.sherpavoice.tts.AudioData;
import pa.sher.sherpavoice.tts.TtsRequest;

public class SpeechItem implements TtsRequest {
    @JsonIgnore
    protected long key;
    @JsonProperty("id")
    private String itemId;
    @JsonProperty("text")
    private String text;
    @JsonProperty("title")
    private String title;
    @JsonProperty("logo")
    private String logo;
    @JsonProperty("duration")
    private int duration;

    @JsonIgnore
    private long ownerId;

    /**
     * Returned by getType, so the request's AudioData type is null until setEngine runs.
     */
    private AudioData engine;
    private int position;
    private String url;
    private String label;


    @Override
    public AudioData getType() {
        return engine;
    }

    public int getPosition() {
        return position;
    }

    public String getLabel() {
        return label;
    }

    public String getItemId() {
        return itemId;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpeechItem that = (SpeechItem) o;

        // Null-safe comparison: two null itemIds match, and only then is text compared the same
        // way.
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) return false;
        return text != null ? text.equals(that.text) : that.text == null;

    }

    public long getKey() {
        return key;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public long getOwnerId() {
        return ownerId;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: the itemId and text fields.
        int result = 0;
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setEngine(AudioData engine) {
        this.engine = engine;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Takes a boxed Long and unboxes it into the primitive key field, so the argument must not be
     * null.
     */
    public void setKey(Long key) {
        this.key = key;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
