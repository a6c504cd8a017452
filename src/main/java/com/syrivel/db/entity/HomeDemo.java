/*
 * Fixed home-screen demo card that carries only a DemoType and an image URL. Feedback, feedback
 * params and information type all return the constant "HOME_DEMO". The embedded page is always the
 * bundled asset HTML, whatever the type. Both notification ids are 0, so every instance shares the
 * same flow id and notification id. The date weight is Long.MAX_VALUE.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.base.BaseNotification;

import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeDemo extends BaseNotification {
    public static final String HARCODED_FEEDBACK_PARAMS = "HOME_DEMO";

    /**
     * Selects which demo variant the card represents; nothing in this class branches on it.
     */
    public enum DemoType {
        TEMPERATURE, ENERGY, WIFI
    }

    public static final String DEFAULT_EMBEDDED_URL = "file:///android_asset/demo/demo_home/home.html";

    public static final String HARDCODED_FEEDBACK = "HOME_DEMO";

    public static final String INFORMATION_TYPE = "HOME_DEMO";

    /**
     * Local storage id, excluded from JSON.
     */
    @JsonIgnore
    private long id;

    private DemoType type;

    private String imageURL;

    /**
     * No-argument constructor for deserialization; type and imageURL stay null until set.
     */
    public HomeDemo() {
    }

    public long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public DemoType getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setType(DemoType type) {
        this.type = type;
    }

    public HomeDemo(final DemoType type, final String imageURL) {
        this.type = type;
        this.imageURL = imageURL;
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    @Override
    public String getHardCodedFeedback() {
        return HARDCODED_FEEDBACK;
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return HARCODED_FEEDBACK_PARAMS;
    }

    @Override
    public String getInformationType() {
        return INFORMATION_TYPE;
    }

    /**
     * Constant 0, so all demo cards share one flow id.
     */
    @Override
    protected int calculateNotificationFlowId(final KeyValueStore data) {
        return 0;
    }

    /**
     * Constant 0, so every instance yields the same notification id.
     */
    @Override
    protected int calculateNotificationId(final KeyValueStore data) {
        return 0;
    }

    @Override
    public String getDataId() {
        return null;
    }

    /**
     * Ignores type and imageURL and always returns the same asset page.
     */
    @Override
    public String getEmbeddedUrl() {
        return DEFAULT_EMBEDDED_URL;
    }

}
