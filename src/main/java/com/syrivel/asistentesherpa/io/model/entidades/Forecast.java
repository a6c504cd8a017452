/*
 * Maps the forecast XML element to an optional hourly block and a list of day entries.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "forecast", strict = false)
public class Forecast extends EntidadBaseXML{
	private static final long serialVersionUID = 1040104511807616542L;

	@Element(name = "hourly", required =false)
    private Hourly hourly;

	/**
	 * Inline means each day element sits directly under forecast with no wrapping list element.
	 * With none present, the list stays null rather than empty.
	 */
	@ElementList(entry = "day", required =false, inline =true)
    private List<DayWeather> dayWeather;
	
	public List<DayWeather> getDayWeather() {
		return dayWeather;
	}

	public Hourly getHourly() {
		return hourly;
	}
	
	public void setDayWeather(List<DayWeather> dayWeather) {
		this.dayWeather = dayWeather;
	}
	
	public void setHourly(Hourly hourly) {
		this.hourly = hourly;
	}

	public Forecast(List<DayWeather> dayWeather, Hourly hourly) {
        this.dayWeather = dayWeather;
        this.hourly = hourly;
	}
	
	/**
	 * Both fields stay null until they are set or read.
	 */
	public Forecast(){
	}
}
