/*
 * Plain bean for a horoscope sign choice: the sign's idHoroscope, its name and whether the user
 * selected it. The getIdHoroscope and getName accessors satisfy the Horoscope2 interface. The
 * separate id is a local storage key excluded from JSON. The no-argument constructor serves
 * deserialization; the three-argument one sets every JSON field at once.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import pa.sher.common.data.model.Horoscope2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HoroscopeSignBean implements Horoscope2 {

    /**
     * Sign identifier from JSON, distinct from the local storage id below.
     */
    @JsonProperty("idHoroscope")
    private int idHoroscope;

    /**
     * Selection flag, false unless set by JSON or the constructor.
     */
    @JsonProperty("selected")
    private boolean selected;

    @JsonProperty("name")
    private String name;

    @JsonIgnore
    private long id;

    public HoroscopeSignBean() {

    }

    public long getId() {
        return id;
    }

    @Override
    public int getIdHoroscope() {
        return idHoroscope;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdHoroscope(int idHoroscope) {
        this.idHoroscope = idHoroscope;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public HoroscopeSignBean(int idHoroscope, String name, boolean selected) {
        this.idHoroscope = idHoroscope;
        this.name = name;
        this.selected = selected;
    }
}
