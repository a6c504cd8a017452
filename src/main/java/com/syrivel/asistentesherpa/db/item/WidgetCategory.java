/*
 * Holds a widget category row, copied from the server config bean of the same name or edited
 * locally. Rows are ordered by weight, and only user-managed categories are returned by the
 * filtered queries. The categoryID column is unique, so getByCategoryID finds at most one row.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@Table(name = "WidgetCategory")
@JsonIgnoreProperties(ignoreUnknown = true)
public class WidgetCategory extends Model {

    /**
     * Weight numbering constants: the first user weight and the step between weights. This class
     * does not use them.
     */
    public static final int FIRST_USER_WEIGHT = 10000;
    public static final int USER_WEIGHT_INC = 10;

    @Column(index = true, name = "weight")
    private int weight;

    @Column(unique = true, name = "categoryID")
    private long categoryID;

    /**
     * The title is stored in the column named titleEsp.
     */
    @Column(name = "titleEsp")
    private String title;

    /**
     * New rows count as user-managed unless set otherwise.
     */
    @Column(name = "userManaged")
    private boolean userManaged = true;

    @Column(name = "iconUrl")
    private String iconUrl;

    /**
     * Widget ids are kept together as one string, exactly as received.
     */
    @Column(name = "widgetsIDs")
    private String widgetsIDs;

    public WidgetCategory() {
    }

    public WidgetCategory(com.syrivel.core.sherpabeans.config.WidgetCategory category) {
        this.categoryID = category.getCategoryID();
        this.title = category.getTitle();
        this.weight = category.getWeight();
        this.userManaged = category.isUserManaged();
        this.iconUrl = category.getIconUrl();
        this.widgetsIDs = category.getWidgetsIDs();
    }

    public static List<WidgetCategory> getAllUserManaged() {
        // The boolean column is stored as 1 for true.
        return new Select().from(WidgetCategory.class).where("userManaged = 1").execute();
    }

    public static List<WidgetCategory> getAllUserManagedOrderByWeight() {
        // Ascending order puts lower weights first.
        return new Select().from(WidgetCategory.class).where("userManaged = 1").orderBy("weight asc").execute();
    }

    public static List<WidgetCategory> getAll() {
        return new Select().from(WidgetCategory.class).execute();
    }

    public long getCategoryID() {
        return this.categoryID;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Returns the title, which may be null when none was set.
        return this.getTitle();
    }

    public int getWeight() {
        return this.weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getWidgetsIDs() {
        return widgetsIDs;
    }

    public static WidgetCategory getByCategoryID(long categoryID) {
        return new Select().from(WidgetCategory.class).where("categoryID = ?", categoryID).executeSingle();
    }

    public static void deleteAll() {
        new Delete().from(WidgetCategory.class).execute();
    }

    public void setUserManaged(boolean userManaged) {
        this.userManaged = userManaged;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isUserManaged() {
        return userManaged;
    }
}
