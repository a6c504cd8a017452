/*
 * Stores demo car notifications that carry only a type and an image URL through ActiveAndroid,
 * with static helpers to load or wipe every stored row. Unlike other notification beans it reads
 * nothing from the push bundle: both notification ids are fixed, the data id is null, and the
 * content always comes from one bundled HTML asset.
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

@Table(name = "CarDemo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CarDemo extends NotificationBean {

    /**
     * Kinds of demo card, stored in the type column.
     */
    public enum Type {
        CHARGE, CLIMA, CONTROL, LOCATION;
    }

    @Column(name = "type")
    private Type type;
    @Column(name = "imageURL")
    private String imageURL;
    /**
     * Has no column annotation, so it is not persisted; every instance loaded from the table
     * starts at 22.5.
     */
    private float temp = 22.5f;

    /**
     * Unfiltered select over the whole table.
     */
    public static List<CarDemo> getAll() {
        return new Select().from(CarDemo.class).execute();
    }

    public static void deleteAll() {
        new Delete().from(CarDemo.class).execute();
    }

    @Override
    protected int calculateNotificationFlowId(Bundle data) {
        // Every demo notification shares flow id 0 and notification id 0, whatever the bundle
        // holds.
        return 0;
    }

    @Override
    protected int calculateNotificationId(Bundle data) {
        return 0;
    }

    @Override
    public void setData(Bundle data) {

    }

    public CarDemo() {
    }

    public CarDemo(Type type, String imageURL) {
        this.type = type;
        this.imageURL = imageURL;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public long getDateWeigth() {
        // Long.MAX_VALUE is the largest weight a long can hold, so no other notification outweighs
        // these.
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
        // The same packaged asset is returned for every instance, whatever its type or imageURL.
        return "file:///android_asset/demo/demo_car/porsche.html";
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }
}
