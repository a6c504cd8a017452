/*
 * ActiveAndroid row and Jackson bean for one place's weather. Every value is kept as a string,
 * exactly as received, and no unit or range is checked. For SherpaVisible, getDataId gives its
 * identity from the city id and the hour, and getDateWeigth returns Long.MAX_VALUE.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Weather of one place: current temperature and icon, the day's maximum and minimum, and the
 * forecast (temperature and icon) for a later hour.
 */
@Table(name = "WeatherInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
public class WeatherInfo extends SherpaVisible {

	/**
	 * One half of getDataId. Rows with the same city and hour get the same id.
	 */
	@Column(name = "cityId")
	private String cityId;

	@Column(name = "currentTemperature")
	private String currentTemperature;

	@Column(name = "place")
	private String place;

	/**
	 * The other half of getDataId. Unlike hour1, it takes part in the row's identity.
	 */
	@Column(name = "hour")
	private String hour;

	@Column(name = "hour1")
	private String hour1;

	@Column(name = "icon")
	private String icon;

	@Column(name = "icon1")
	private String icon1;

	@Column(name = "temp1")
	private String temp1;

	@Column(name = "tempMax")
	private String tempMax;

	@Column(name = "tempMin")
	private String tempMin;

	@Column(name = "text")
	private String text;

	/**
	 * The city id and the hour, for example "28079$13:00".
	 */
	@Override
	public String getDataId() {
		// Null parts are joined as the text "null". For example, a city with no hour gives
		// "28079$null", which every such row of that city shares, instead of throwing.
		return cityId + "$" + hour;
	}

	@Override
	public long getDateWeigth() {
		// Weather has no date of its own and sorts after dated items.
		return Long.MAX_VALUE;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCurrentTemperature() {
		return currentTemperature;
	}

	public void setCurrentTemperature(String currentTemperature) {
		this.currentTemperature = currentTemperature;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String getHour1() {
		return hour1;
	}

	public void setHour1(String hour1) {
		this.hour1 = hour1;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon1() {
		return icon1;
	}

	public void setIcon1(String icon1) {
		this.icon1 = icon1;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTempMax() {
		return tempMax;
	}

	public void setTempMax(String tempMax) {
		this.tempMax = tempMax;
	}

	public String getTempMin() {
		return tempMin;
	}

	public void setTempMin(String tempMin) {
		this.tempMin = tempMin;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
