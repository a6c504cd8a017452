/*
 * Holds two strings together with a database id that Jackson leaves out of JSON.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TextPair {

    private @JsonIgnore long id;
    /**
     * The no-argument constructor leaves both texts empty; the two-argument one stores whatever it
     * is given, null included.
     */
    private String first = "";
    private String second = "";

    public TextPair() {
    }

    public long getId() {
        return id;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String txt) {
        this.second = txt;
    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
