/*
 * Stores demo home cards as NotificationBean rows whose only data are a type and an image URL, all
 * rendered through one bundled HTML asset. The notification hooks do nothing: both ids are fixed
 * at 0, setData ignores its bundle and getDataId is null. Rows therefore carry only what the
 * constructor or the setters put in, and they are read back with getAll.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;

import java.util.List;

@Table(name = "HomeDemo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeDemo extends NotificationBean {

    /**
     * Kinds of demo card a row can represent, persisted in the type column.
     */
    public enum Type {
        TEMPERATURE, ENERGY, WIFI
    }

    @Column(name = "type")
    private Type type;

    @Column(name = "imageURL")
    private String imageURL;

    /**
     * No-arg constructor for reflective creation when rows are loaded or JSON is read.
     */
    public HomeDemo() {
    }

    public HomeDemo(Type type, String imageURL) {
        this.type = type;
        this.imageURL = imageURL;
    }

    public static List<HomeDemo> getAll() {
        return new Select().from(HomeDemo.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(HomeDemo.class).execute();
    }

    @Override
    protected int calculateNotificationFlowId(Bundle bundle) {
        return 0;
    }

    @Override
    protected int calculateNotificationId(Bundle bundle) {
        return 0;
    }

    @Override
    public void setData(Bundle bundle) {

    }

    @Override
    public String getDataId() {
        return null;
    }

    /**
     * Long.MAX_VALUE is the largest possible weight, the same value Horoscope returns.
     */
    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String getEmbeddedUrl() {
        return "file:///android_asset/demo/demo_home/home.html";
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
