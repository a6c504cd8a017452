package com.syrivel.core.sherpabeans.horoscope.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import app.date.util.CalendarUtils;

import java.util.Calendar;

/**
 * Unknown JSON properties are dropped when reading. Equality and hashing depend only on
 * horoscopeId.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Horoscope extends ContentItem {

    /**
     * forecast and horoscopeName start as "" rather than null.
     */
    private String forecast = "";
    private int health;
    private String horoscopeDate;
    private int horoscopeId;
    private String horoscopeName = "";
    private int langId;
    private int love;
    /**
     * Starts at the time of construction and is not truncated. Only values passed through
     * setUpdate are cut to the day.
     */
    private Calendar update = Calendar.getInstance();
    private int wealth;

    public Horoscope() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a Horoscope.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Horoscope other = (Horoscope) obj;
        // Only the id is compared. Two entries with the same id but a different langId or date are
        // equal and collapse into one in a Set.
        return horoscopeId == other.horoscopeId;
    }

    /**
     * Obtiene la previsión
     *
     * @return la previsión
     */
    public String getForecast() {
        return this.forecast;
    }

    /**
     * Obtiene la salud
     *
     * @return la salud
     */
    public int getHealth() {
        return this.health;
    }

    /**
     * Obtiene la fecha del horóscopo
     *
     * @return la fecha del horóscopo
     */
    public String getHoroscopeDate() {
        return this.horoscopeDate;
    }

    /**
     * Obtiene el id del horóscopo
     *
     * @return el id del horóscopo
     */
    public int getHoroscopeId() {
        return this.horoscopeId;
    }

    /**
     * Obtiene el name del horóscopo
     *
     * @return el name del horóscopo
     */
    public String getHoroscopeName() {
        return this.horoscopeName;
    }

    public int getLangId() {
        return this.langId;
    }

    /**
     * Obtiene el amor
     *
     * @return el amor
     */
    public int getLove() {
        return this.love;
    }

    /**
     * Obtiene la fecha de actualización
     *
     * @return la fecha de actualización
     */
    public Calendar getUpdate() {
        // Returns a copy, so callers cannot change the stored date.
        return this.update != null ? (Calendar) this.update.clone() : null;
    }

    /**
     * Obtiene la riqueza
     *
     * @return la riqueza
     */
    public int getWealth() {
        return this.wealth;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Matches equals by using only the id, e.g. id 5 gives 31 + 5 = 36.
        result = prime * result + this.horoscopeId;
        return result;
    }

    /**
     * Asigna la previsión
     *
     * @param forecast nueva previsión
     */
    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    /**
     * Asigna la salud
     *
     * @param health nueva salud
     */
    public void setHealth(int health) {
        this.health = health;
    }

    /**
     * Asigna la fecha del horóscopo
     *
     * @param horoscopeDate nueva fecha del horóscopo
     */
    public void setHoroscopeDate(String horoscopeDate) {
        this.horoscopeDate = horoscopeDate;
    }

    /**
     * Asigna un nuevo id de horóscopo
     *
     * @param horoscopeId nuevo id
     */
    public void setHoroscopeId(int horoscopeId) {
        this.horoscopeId = horoscopeId;
    }

    /**
     * Asigna un nuevo name para horóscopo
     *
     * @param horoscopeName name de horóscopo
     */
    public void setHoroscopeName(String horoscopeName) {
        this.horoscopeName = horoscopeName;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    /**
     * Asigna un nuevo amor
     *
     * @param love nuevo amor
     */
    public void setLove(int love) {
        this.love = love;
    }

    /**
     * Asigna una fecha de actualización
     *
     * @param update nueva fecha de actualización
     */
    public void setUpdate(Calendar update) {
        // A null argument is ignored and the previous date is kept.
        if (update != null) {
            // Cloned first so that the truncation below does not change the caller's Calendar.
            this.update = (Calendar) update.clone();
            CalendarUtils.truncateToDay(this.update);
        }
    }

    /**
     * Asigna una nueva riqueza
     *
     * @param wealth nueva riqueza
     */
    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    /**
     * Sets only langId. Every other field keeps its declared default.
     */
    public Horoscope(int langId) {
        this.langId = langId;
    }

}
