/*
 * Stores a record of a received notification in the NotificationHistory table through
 * ActiveAndroid. Each record holds notification, category, event and data ids, a timestamp, and
 * the whole bundle as JSON. Callers fill the ids and use exists() or the static exists to detect a
 * repeat. setContent and getContentAsBundle round-trip the bundle, so rows from
 * getLastNotificationsWithContent can be turned back into bundles.
 */
package com.syrivel.asistentesherpa.iu.notifications.model;

import android.os.Bundle;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.log.SherpaLog;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "NotificationHistory")
public class NotificationHistory extends Model {

    @Column(name = "notificationId")
    private String notificationId;

    @Column(name = "idCategoria")
    private String idCategoria;

    @Column(name = "idEvento")
    private String idEvento;

    @Column(name = "stamp")
    private Date stamp;

    @Column(name = "idData")
    private String idData;

    @Column(name = "content")
    private String notificationContent;

    /**
     * Ids start as empty strings, while stamp and content stay null until set; a null content
     * keeps a row out of getLastNotificationsWithContent.
     */
    public NotificationHistory() {
        notificationId = "";
        idCategoria = "";
        idEvento = "";
        idData = "";
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setIdCategoria(String idCategoria) {
        this.idCategoria = idCategoria;
    }

    public void setIdEvento(String idEvento) {
        this.idEvento = idEvento;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getIdCategoria() {
        return idCategoria;
    }

    public String getIdEvento() {
        return idEvento;
    }

    public Date getStamp() {
        return stamp;
    }

    public void setStamp(Date stamp) {
        this.stamp = stamp;
    }

    public String getIdData() {
        return idData;
    }

    public void setIdData(String idData) {
        this.idData = idData;
    }

    public boolean exists() {
        // Matches on notification, category and event ids only, ignoring idData and stamp, so any
        // row with those three values counts as existing.
        NotificationHistory previousNotificationH = new Select().from(NotificationHistory.class).where("notificationId = ? AND idCategoria = ? AND idEvento=?", getNotificationId(),
                getIdCategoria(), getIdEvento()).executeSingle();

        return (previousNotificationH != null);
    }

    public static void deleteAll() {
        new Delete().from(NotificationHistory.class).execute();
    }

    // Get an item from the database matching idElic and
    // idCategory to know if it has been already saved.
    public static boolean exists(int idCategory, int idElic, String idGallery) {
        // Unlike the instance exists(), this ignores notificationId and matches on category, event
        // and data id instead.
        return new Select().from(NotificationHistory.class).where(" idCategoria = ? AND idEvento=? AND idData = ?", idCategory, idElic, idGallery)
                .executeSingle() != null;
    }

    public void setContent(Bundle bundle) {
        try {
            JSONObject jsonObject = new JSONObject();

            for (String key : bundle.keySet()) {
                // Each value goes in through bundle.get. If JSONObject rejects a value, the
                // JSONException is logged and notificationContent keeps its earlier value.
                jsonObject.put(key, bundle.get(key));
            }

            notificationContent = jsonObject.toString();

        } catch (JSONException e) {
            SherpaLog.logError("Exception storing the bundle", e);
        }
    }

    public static List<NotificationHistory> getLastNotificationsWithContent(long lastYearsMillis) {
        // Keeps rows whose stamp is at or after the given cutoff and that have stored content.
        return new Select().from(NotificationHistory.class).where(" stamp >= ? AND content is not null", lastYearsMillis).execute();
    }

    public Bundle getContentAsBundle() {
        if (notificationContent == null) {
            return null;
        }

        Bundle bundle = null;

        try {
            bundle = new Bundle();

            JSONObject jsonObject = new JSONObject(notificationContent);
            Iterator<String> iter = jsonObject.keys();

            while (iter.hasNext()) {
                String key = iter.next();
                // Every value is put back with putString, so the rebuilt bundle holds only
                // strings, whatever types were saved; any JSON error makes the method return null.
                bundle.putString(key, jsonObject.getString(key));
            }

        } catch (JSONException e) {
            SherpaLog.logError("Exception retrieving the bundle", e);
            bundle = null;
        }

        return bundle;
    }

    public String getNotificationContent() {
        return notificationContent;
    }
}
