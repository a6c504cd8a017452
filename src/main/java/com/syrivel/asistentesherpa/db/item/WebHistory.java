/*
 * Keeps the in-app browser history, one row per visited URL, with its title, favicon, visit count,
 * last access time and favorite flag. Static helpers look up a row by URL, list rows newest first
 * and prune old or non-favorite rows.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.syrivel.asistentesherpa.log.SherpaLog;

import java.util.Calendar;
import java.util.List;

@Table(name = "WebHistory")
public class WebHistory extends Model {
    @Column(name = "title")
    private String title = null;

    @Column(name = "favicon")
    private byte[] favicon = null;

    /**
     * Indexed because getByUrl filters on it.
     */
    @Column(index = true, name = "url")
    private String url;

    @Column(index = true, name = "numVisits")
    private int numVisits = 0;

    /**
     * Compared against Calendar milliseconds in deleteOldEntries, so it must hold epoch
     * milliseconds.
     */
    @Column(index = true, name = "lastAccessTime")
    private long lastAccessTime;

    @Column(index = true, name = "isFavorite")
    private boolean isFavorite = false;

    private static final String ORDER_BY_NUM_VISITS_DESC = "numVisits DESC";
    private static final String ORDER_BY_LAST_ACCESS_TIME_DESC = "lastAccessTime DESC";

    public WebHistory(){
    }

    public WebHistory(String url){
        setUrl(url);
    }

    public static WebHistory getByUrl(String url) {
        // Returns only one row even if several share the same URL.
        return new Select().from(WebHistory.class).where("url = ?", url).executeSingle();
    }

    public static List<WebHistory> getLastVisited(){
        return new Select().from(WebHistory.class).orderBy(ORDER_BY_LAST_ACCESS_TIME_DESC).execute();
    }

    public static void deleteOldEntries(){
        try {
            // The cutoff is now minus 30 days. Rows last accessed before that are removed,
            // favorites included.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DAY_OF_MONTH, -30);
            new Delete().from(WebHistory.class).where("lastAccessTime < ?", now.getTimeInMillis()).execute();
        } catch (Exception e) {
            SherpaLog.logError("Error deleteOldEntries", e);
        }
    }

    public static void deleteAllNonFavorited(){
        // The boolean column is stored as 0 or 1, so only favorited rows (1) survive.
        new Delete().from(WebHistory.class).where("isFavorite = 0" ).execute();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte[] getFavicon() {
        return favicon;
    }

    public void setFavicon(byte[] favicon) {
        // Keeps a copy, so later changes to the caller's array don't change the stored icon. A
        // null argument throws NullPointerException here.
        this.favicon = favicon.clone();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNumVisits() {
        return numVisits;
    }

    public void setNumVisits(int numVisits) {
        this.numVisits = numVisits;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
