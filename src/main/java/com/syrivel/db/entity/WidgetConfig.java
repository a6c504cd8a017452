/*
 * Describes one widget's configuration, with display settings, a condition with min, max and
 * true/false results, ordering flags and a survey link, filled by Jackson, which skips unknown
 * keys. As a coded item it uses the widget id as its code, and also as its name when no title is
 * set. Equality and hashing look at the widget id alone, and a copy constructor clones part of the
 * settings.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import pa.sher.common.feedback.CodedItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetConfig implements CodedItem {

    /**
     * Fixed ids for specific widgets; nothing in this class compares against them.
     */
    public static final int WIDGET_ID_INTERESTS = 15;
    public static final int WIDGET_ID_HOROSCOPE = 18;
    public static final int WIDGET_ID_SPORTS = 48;
    /**
     * Preference keys for a stored request location and time; they are not read here.
     */
    public static final String REQUEST_LATI_PREF = "WIDGETS_LATITUDE";
    public static final String REQUEST_LONG_PREF = "WIDGETS_LONGITUDE";
    public static final String REQUEST_TIME_PREF = "WIDGETS_TIME";

    /**
     * Default for surveyId, 0, kept until a setter or Jackson changes it.
     */
    public static final int WIDGET_SURVEYID_NONE = 0;
    private String color;
    private String condition;
    private boolean extended;
    private String iconUrl;
    private @JsonIgnore
    long id;
    private boolean initiallyExtended;
    private int max;
    private int min;
    private int resultFalse;
    private int resultTrue;
    private int sortMechanism;
    private int surveyId = WIDGET_SURVEYID_NONE;
    private String title;
    private int weight;
    private int widgetID;
    /**
     * Both flags start true on a new instance.
     */
    private boolean userManagedOrder = true;
    private boolean tabEnabled = true;

    public WidgetConfig() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        // Exact class match, then widget id only, so two configs with the same id but different
        // titles or weights are equal.
        if (getClass() != o.getClass()) {
            return false;
        }

        WidgetConfig that = (WidgetConfig) o;

        return widgetID == that.widgetID;

    }

    @Override
    public String getCode() {
        // Example: widget id 48 gives "48".
        return "" + widgetID;
    }

    public String getColor() {
        return color;
    }

    public String getCondition() {
        return condition;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public String getName() {
        // Falls back to the code, so a config with no title and widget id 15 is named "15".
        return this.title != null ? this.title : getCode();
    }

    public int getResultFalse() {
        return resultFalse;
    }

    public int getResultTrue() {
        return resultTrue;
    }

    public int getSortMechanism() {
        return sortMechanism;
    }

    public int getSurveyId() {
        return surveyId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getWeight() {
        return weight;
    }

    public int getWidgetID() {
        return widgetID;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Equals the widget id itself, since result starts at 0, which keeps it in step with
        // equals.
        result = 31 * result + widgetID;
        return result;
    }

    public boolean isExtended() {
        return extended;
    }

    public boolean isInitiallyExtended() {
        return initiallyExtended;
    }

    public boolean isTabEnabled() {
        return tabEnabled;
    }

    public boolean isUserManagedOrder() {
        return userManagedOrder;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiallyExtended(boolean initiallyExtended) {
        this.initiallyExtended = initiallyExtended;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setResultFalse(int resultFalse) {
        this.resultFalse = resultFalse;
    }

    public void setResultTrue(int resultTrue) {
        this.resultTrue = resultTrue;
    }

    public void setSortMechanism(int sortMechanism) {
        this.sortMechanism = sortMechanism;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public void setTabEnabled(boolean tabEnabled) {
        this.tabEnabled = tabEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserManagedOrder(boolean userManagedOrder) {
        this.userManagedOrder = userManagedOrder;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWidgetID(int widgetID) {
        this.widgetID = widgetID;
    }

    @Override
    public String toString() {
        // Returns null when no title is set, unlike getName.
        return this.getTitle();
    }

    public WidgetConfig(WidgetConfig config) {
        // Copies most settings, but color, sortMechanism, surveyId and the database id are not
        // taken, so the copy keeps null, 0, WIDGET_SURVEYID_NONE and 0 for them.
        this.widgetID = config.getWidgetID();
        this.title = config.getTitle();
        this.min = config.getMin();
        this.max = config.getMax();
        this.condition = config.getCondition();
        this.resultTrue = config.getResultTrue();
        this.resultFalse = config.getResultFalse();
        this.weight = config.getWeight();
        this.extended = config.isExtended();
        this.initiallyExtended = config.isInitiallyExtended();
        this.userManagedOrder = config.isUserManagedOrder();
        this.iconUrl = config.getIconUrl();
        this.tabEnabled = config.isTabEnabled();
    }
    
}
