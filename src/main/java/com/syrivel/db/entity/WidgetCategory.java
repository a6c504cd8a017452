/*
 * Stores a widget category's id, title, weight, icon and widget id list. Instances are filled
 * either by Jackson, which skips unknown keys, or by copying from a config bean of the same name.
 * The database id is kept out of JSON and is not set by the copying constructor.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetCategory {

    /**
     * Weight constants made public for other code; this class does not use them.
     */
    public static final int FIRST_USER_WEIGHT = 10000;
    public static final int USER_WEIGHT_INC = 10;

    protected @JsonIgnore
    long id;
    private long categoryID;
    private String title;
    private int weight;
    /**
     * A new instance counts as user managed until a setter or the copy says otherwise.
     */
    private boolean userManaged = true;
    private String iconUrl;
    private String widgetsIDs;

    public WidgetCategory() {
    }

    public long getCategoryID() {
        return categoryID;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public String getWidgetsIDs() {
        return widgetsIDs;
    }

    public boolean isUserManaged() {
        return userManaged;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserManaged(boolean userManaged) {
        this.userManaged = userManaged;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWidgetsIDs(String widgetsIDs) {
        this.widgetsIDs = widgetsIDs;
    }

    @Override
    public String toString() {
        // Returns the title, which may be null.
        return getTitle();
    }

    public WidgetCategory(com.syrivel.core.sherpabeans.config.WidgetCategory category) {
        // Copies every field but id, which stays 0 until setId is called.
        this.categoryID = category.getCategoryID();
        this.title = category.getTitle();
        this.weight = category.getWeight();
        this.userManaged = category.isUserManaged();
        this.iconUrl = category.getIconUrl();
        this.widgetsIDs = category.getWidgetsIDs();
    }
    
}
