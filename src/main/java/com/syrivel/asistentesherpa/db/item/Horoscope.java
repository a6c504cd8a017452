/*
 * Holds one horoscope forecast, filled from JSON via Jackson, from a push Bundle via setData, or
 * read back from the Horoscope table. Equality and hashing use only the id and the forecast text,
 * so two rows with the same id and text compare equal whatever their name, date or levels. The
 * notification id mixes the bundle's reception date with the id, while the flow id is the id
 * alone. Repeats for one id therefore share a flow but get a different notification id per
 * reception date.
 */
package com.syrivel.asistentesherpa.db.item;

import android.os.Bundle;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.iu.notifications.model.NotificationBean;
import pa.sher.common.util.TextUtil;

import java.util.List;

@Table(name = "Horoscope")
@JsonIgnoreProperties(ignoreUnknown = true)
public class Horoscope extends NotificationBean {

    /**
     * Used only as a constant term in hashCode, where 31 * 31 = 961 is added to the id.
     */
    private static final int HASHING_SEED = 31;

    /**
     * Preference key name; nothing in this class reads it.
     */
    public static final String REQUEST_TIME_PREF = "HOROSCOPE_REQUEST_TIME";

    @Column(name = "horoscopeId")
    @JsonProperty("horoscopeId")
    private int horoscopeId;
    @Column(name = "horoscopeName")
    @JsonProperty("horoscopeName")
    private String horoscopeName = "";
    @Column(name = "horoscopeDate")
    @JsonProperty("horoscopeDate")
    private String horoscopeDate = "";
    @Column(name = "forecast")
    @JsonProperty("forecast")
    private String forecast = "";


	/**
	 * The three levels default to -1 when JSON leaves them unset; setData never fills them.
	 */
	@Column(name = "love")
	@JsonProperty("love")
	private int loveLevel = -1;

	@Column(name = "health")
	@JsonProperty("health")
	private int healthLevel = -1;

	@Column(name = "wealth")
	@JsonProperty("wealth")
	private int wealthLevel = -1;

    public int getHoroscopeId() {
        return horoscopeId;
    }

    public void setHoroscopeId(int horoscopeId) {
        this.horoscopeId = horoscopeId;
    }

    public String getHoroscopeName() {
        return horoscopeName;
    }

    public void setHoroscopeName(String horoscopeName) {
        this.horoscopeName = horoscopeName;
    }

    public String getForecast() {
        return forecast;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        else
            return equalsHoroscope((Horoscope)o);
    }

    /**
     * Null-aware comparison: a null forecast matches only another null forecast, otherwise
     * String.equals decides.
     */
    private boolean equalsHoroscope(Horoscope horoscope) {
        if (forecast != null) {
            return ((horoscopeId == horoscope.getHoroscopeId()) && forecast.equals(horoscope.getForecast()));
        } else {
            return ((horoscopeId == horoscope.getHoroscopeId()) && (horoscope.getForecast() == null));
        }
    }

    @Override
    public int hashCode() {
        // With id 3 and a null forecast this gives 3 + 961 = 964; a non-null forecast adds its
        // String hash, and int overflow simply wraps.
        int result = getHoroscopeId() + HASHING_SEED * HASHING_SEED;
        result += (getForecast() != null? getForecast().hashCode():0);
        return result;
    }

    public static List<Horoscope> getAll(){
        return new Select().from(Horoscope.class).execute();
    }

    public static void deleteAll(){
        new Delete().from(Horoscope.class).execute();
    }

    @Override
    public void setData(final Bundle bundle) {
        // Integer.valueOf throws NumberFormatException if the decoded horoscopeId is not an
        // integer, and it does so before any field is set.
        setHoroscopeId(Integer.valueOf(TextUtil.urlDecode(bundle.getString("horoscopeId"))));
        setHoroscopeName(TextUtil.urlDecode(bundle.getString("horoscopeName")));
        setForecast(TextUtil.urlDecode(bundle.getString("forecast")));

        // shareInfo is stored through the NotificationBean setter, not a field of this class.
        setShareInfo(TextUtil.urlDecode(bundle.getString("shareInfo")));
    }

    @Override
    public int calculateNotificationId(final Bundle bundle) {
        // Hashes the reception-date string followed by the id, so date text D and id 5 hash "D5";
        // if the key is absent, Java concatenation prepends the text "null".
        return (bundle.getString("NOTIFICATION_RECEPTION_DATE") + String.valueOf(getHoroscopeId())).hashCode();
    }

    @Override
    public int calculateNotificationFlowId(final Bundle bundle) {
        return horoscopeId;
    }

	@Override
	public String getFeedback() {
		return "HOROSCOPO";
	}

    @Override
    public String getFeedbackParams() {
        return String.valueOf(horoscopeId);
    }

    @Override
    public String getDirectActionCategory() {
        return String.valueOf(10);
    }

    public int getHealthLevel() {
        return healthLevel;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setHealthLevel(int healthLevel) {
        this.healthLevel = healthLevel;
    }

    public String getHoroscopeDate() {
        return horoscopeDate;
    }

    public void setHoroscopeDate(String horoscopeDate) {
        this.horoscopeDate = horoscopeDate;
    }

    /**
     * The id as a decimal string, so 7 gives "7".
     */
    @Override
    public String getDataId() {
        return Integer.toString(horoscopeId);
    }

    @Override
    public long getDateWeigth() {
        return Long.MAX_VALUE;
    }

}
