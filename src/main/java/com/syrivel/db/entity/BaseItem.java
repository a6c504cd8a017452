/*
 * Holds the display text of an item (title, subtitle, header, body), a url, a date and a storage
 * id, read and written only through plain getters and setters. The four text fields start as empty
 * strings, while url and date start as null. readFrom does not copy single keys: it stores the
 * whole key-value store, serialized as JSON, in url.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import pa.sher.common.util.KeyValueStore;

import java.util.Calendar;

public class BaseItem {
    /**
     * Storage key; the Jackson annotation leaves it out of JSON output.
     */
    @JsonIgnore
    protected long id;
    private String title = "";
    private String subtitle = "";
    private String header = "";
    private String body = "";
    private String url;
    private Calendar date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Calendar getDate() {
        return date;
    }

    /**
     * Replaces any earlier url with the JSON form of the full store; the text fields and the date
     * are left unchanged.
     */
    public void readFrom(KeyValueStore store){
        url = store.toJsonString();
    }

    public void setId(long id){
        this.id = id;
    }

    public void setSubtitle(String subTitle) {
        this.subtitle = subTitle;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }
}
