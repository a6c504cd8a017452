/*
 * Holds a demo car notification: a category, a temperature that starts at 22.5 and an image URL,
 * all settable, while every base-class query gets a fixed answer. Each instance reports the same
 * information type, feedback and feedback params, points its embedded view at one bundled HTML
 * asset, has a null data id, returns zero for both notification ids and takes the largest possible
 * date weight.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.db.base.BaseNotification;

import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarDemo extends BaseNotification {

    private static final String INFORMATION_TYPE = "CAR_DEMO";

    private static final String DEFAULT_FEEDBACK = "CAR_DEMO";

    private static final String DEFAULT_FEEDBACK_PARAMS = "CAR_DEMO";

    public static final float DEFAULT_TEMP = 22.5f;

    public static final String DEFAULT_EMBEDDED_URL = "file:///android_asset/demo/demo_car/porsche.html";

    public enum Category {
        CHARGE, CLIMA, CONTROL, LOCATION,
    }

    /**
     * Local identifier only; Jackson skips it, so it never appears in the JSON form.
     */
    @JsonIgnore
    private long id;

    private Category type;

    private float temp = DEFAULT_TEMP;

    private String imageURL;

    public CarDemo() {}

    public CarDemo(Category type, String imageURL) {
        this.type = type;
        this.imageURL = imageURL;
        // Sets the default again so this constructor matches the field initialiser even if that
        // initialiser changes.
        temp = DEFAULT_TEMP;
    }

    public long getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public float getTemp() {
        return temp;
    }

    public Category getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public void setType(Category type) {
        this.type = type;
    }

    @Override
    protected int calculateNotificationId(KeyValueStore keyValueStore) {
        // Every demo instance gets notification id 0, whatever the store holds.
        return 0;
    }

    @Override
    protected int calculateNotificationFlowId(KeyValueStore keyValueStore) {
        return 0;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public long getDateWeigth() {
        // Long.MAX_VALUE is the highest weight a long can carry.
        return Long.MAX_VALUE;
    }

    @Override
    public String getEmbeddedUrl() {
        return DEFAULT_EMBEDDED_URL;
    }

    @Override
    public String getHardCodedFeedback() {
        return DEFAULT_FEEDBACK;
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return DEFAULT_FEEDBACK_PARAMS;
    }

    @Override
    public String getInformationType() {
        return INFORMATION_TYPE;
    }
}
