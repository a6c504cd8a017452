/*
 * Stores the horoscope signs, one row per sign, each with a selected flag; the data can be read
 * from JSON through Jackson. There are no setters, so values come only from the three-argument
 * constructor or from Jackson and ActiveAndroid filling the annotated fields. getAll and deleteAll
 * act on the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@Table(name = "HoroscopeSignBean")
@JsonIgnoreProperties(ignoreUnknown = true)
public class HoroscopeSignBean extends Model {

    @Column(name = "idHoroscope")
    @JsonProperty("idHoroscope")
    private int idHoroscope;

    @Column(name = "name")
    @JsonProperty("name")
    private String name;

    @Column(name = "selected")
    @JsonProperty("selected")
    private boolean selected;

    /**
     * No-arg constructor for reflective creation by ActiveAndroid and Jackson.
     */
    public HoroscopeSignBean() {
    }

    public HoroscopeSignBean(int idHoroscope, String name, boolean selected) {
        this.idHoroscope = idHoroscope;
        this.name = name;
        this.selected = selected;
    }

    public static List<HoroscopeSignBean> getAll(){
        return new Select().from(HoroscopeSignBean.class).execute();
    }

    public static void deleteAll(){
        new Delete().from(HoroscopeSignBean.class).execute();
    }

    public int getIdHoroscope() {
        return idHoroscope;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
