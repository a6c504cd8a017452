/*
 * Daily horoscope notification for a single sign. It is filled by Jackson or by setData from a
 * payload. Equality and hashCode both depend only on horoscopeId and forecast, so two objects that
 * differ only in levels or name are equal. The flow id is the sign id, so each sign has one flow.
 * The notification id combines the payload's reception date with the sign id, giving a new id per
 * day per sign. The secondary id is computed from the current date at each call.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.base.BaseNotification;

import java.util.Calendar;

import pa.sher.common.util.DateUtils;
import pa.sher.common.util.KeyValueStore;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Horoscope extends BaseNotification {

    /**
     * Null-safe comparison: when forecast is null here, the other object's forecast must also be
     * null for equality.
     */
    private boolean equalsHoroscope(Horoscope other) {
        if (forecast != null) {
            return horoscopeId == other.getHoroscopeId() && forecast.equals(other.getForecast());
        }
        return horoscopeId == other.getHoroscopeId() && other.getForecast() == null;
    }

    /**
     * Squared into the constant 961 in hashCode.
     */
    private static final int HASHING_SEED = 31;

    public static final String REQUEST_KEY = "HOROSCOPE";

    public static final String REQUEST_TIME_PREF = "HOROSCOPE_REQUEST_TIME";

    @JsonProperty("horoscopeId")
    private int horoscopeId;

    /**
     * Name, date and forecast default to "" and the three levels default to -1 until set.
     */
    @JsonProperty("horoscopeName")
    private String horoscopeName= "";

    @JsonProperty("horoscopeDate")
    private String horoscopeDate= "";

    @JsonProperty("forecast")
    private String forecast= "";

    @JsonProperty("love")
    private int loveLevel= -1;

    @JsonProperty("health")
    private int healthLevel= -1;

    @JsonProperty("wealth")
    private int wealthLevel= -1;

    @JsonIgnore
    private long id;

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

    /**
     * Spanish-language feedback literal, which differs from the "HOROSCOPE" information type.
     */
    @Override
    public String getHardCodedFeedback() {
        return "HOROSCOPO";
    }

    @Override
    public String getHardCodedFeedbackParams() {
        return String.valueOf(horoscopeId);
    }

    @Override
    public String getInformationType() {
        return REQUEST_KEY;
    }

    /**
     * The sign id itself, so all notifications for one sign share a flow.
     */
    @Override
    public int calculateNotificationFlowId(final KeyValueStore data) {
        return horoscopeId;
    }

    /**
     * Hashes the reception-date string followed by the id in decimal. For example, date "D" with
     * id 3 hashes "D3". If getFirstString returned null, the text would be "null3".
     */
    @Override
    public int calculateNotificationId(final KeyValueStore data) {
        return (data.getFirstString("NOTIFICATION_RECEPTION_DATE") + getHoroscopeId()).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return equalsHoroscope((Horoscope) o);
    }

    /**
     * Equals 961 + id + forecast hash, or 961 + id when forecast is null. For example, id 5 with a
     * null forecast gives 966. The result uses the same two fields as equals, so equal objects
     * hash alike.
     */
    @Override
    public int hashCode() {
        return (HASHING_SEED * HASHING_SEED) + getHoroscopeId() + (getForecast() != null ? getForecast().hashCode() : 0);
    }

    /**
     * The sign id as a decimal string, the same value getPrimaryId and getHardCodedFeedbackParams
     * produce.
     */
    @Override
    public String getDataId() {
        return Integer.toString(horoscopeId);
    }

    /**
     * Always the category string "10".
     */
    @Override
    public String getDirectActionCategory() {
        return String.valueOf(10);
    }

    public String getForecast() {
        return forecast;
    }

    public int getHealthLevel() {
        return healthLevel;
    }

    public String getHoroscopeDate() {
        return horoscopeDate;
    }

    public int getHoroscopeId() {
        return horoscopeId;
    }

    public String getHoroscopeName() {
        return horoscopeName;
    }

    public long getId() {
        return id;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    @Override
    public String getPrimaryId() {
        return String.valueOf(getHoroscopeId());
    }

    /**
     * The current date, formatted at call time rather than stored, so the value changes when the
     * day changes.
     */
    @Override
    public String getSecondaryId() {
        return DateUtils.formatDateOnly(Calendar.getInstance().getTimeInMillis());
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    /**
     * Reads only the id, name, forecast and share info. Name and forecast become null when their
     * keys are absent, replacing the "" defaults. Date and the three levels keep their previous
     * values.
     */
    @Override
    public void setData(final KeyValueStore data) {
        this.horoscopeId = data.getInt("horoscopeId");
        this.horoscopeName = data.getFirstString("horoscopeName", null);
        this.forecast = data.getFirstString("forecast", null);
        setShareInfo(data.getFirstString("shareInfo", null));
    }

    public void setForecast(final String forecast) {
        this.forecast = forecast;
    }

    public void setHealthLevel(final int healthLevel) {
        this.healthLevel = healthLevel;
    }

    public void setHoroscopeDate(final String horoscopeDate) {
        this.horoscopeDate = horoscopeDate;
    }

    public void setHoroscopeId(final int horoscopeId) {
        this.horoscopeId = horoscopeId;
    }

    public void setHoroscopeName(final String horoscopeName) {
        this.horoscopeName = horoscopeName;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setLoveLevel(final int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setWealthLevel(final int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
