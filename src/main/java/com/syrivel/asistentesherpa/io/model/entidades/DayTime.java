/*
 * Maps the daytime XML element to short text, icon, high and low temperatures and maximum UV, all
 * held as strings. It offers NaN-guarded numeric and Celsius views of them. Nothing is parsed at
 * read time, so a bad number only shows up when a numeric getter is called.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import pa.sher.common.util.TemperatureConverter;

@Root(name ="daytime", strict = false)
public class DayTime extends EntidadBaseXML{
	private static final long serialVersionUID = 2298418363176940221L;

	@Element(name="txtshort", required=false)
    private String txtShort;
	@Element(name = "weathericon", required =false)
    private String weatherIcon;
	@Element(name = "hightemperature", required =false)
    private String highTemperature;
	@Element(name = "lowtemperature", required =false)
    private String lowTemperature;
	@Element(name = "maxuv", required =false)
	private String maxUV;
	
	public String getHighTemperature() {
		return highTemperature;
	}

	/**
	 * Returns NaN for null or unparsable text. For example, "31" gives 31.0.
	 */
	public double getHighTemperatureAsDouble() {
		
		try {
			if (highTemperature == null) return Double.NaN;
			return Double.parseDouble(highTemperature);
		} catch ( NumberFormatException e) {
		 return Double.NaN;
		}
	}
	
	/**
	 * Parses here instead of calling getHighTemperatureAsDouble, so null or bad text returns NaN
	 * without calling the converter at all.
	 */
	public double getHighTemperatureAsDoubleCelsius(String unit) {
		try {
			if (highTemperature == null) return Double.NaN;
			return TemperatureConverter.toCelsius(Double.parseDouble(highTemperature), unit);
		} catch ( NumberFormatException e) {
		 return Double.NaN;
		}
	}
	
	public String getLowTemperature() {
		return lowTemperature;
	}
	
	public double getLowTemperatureAsDouble() {
		
		try {
			if (lowTemperature == null) return Double.NaN;
			return Double.parseDouble(lowTemperature);
		} catch ( NumberFormatException e) {
		 return Double.NaN;
		}
	}
	
	
	/**
	 * Follows the same rule as the high value: the converter runs only on a successfully parsed
	 * number.
	 */
	public double getLowTemperatureAsDoubleCelsius(String unit) {
		try {
			if (lowTemperature == null) return Double.NaN;
			return TemperatureConverter.toCelsius(Double.parseDouble(lowTemperature), unit);
		} catch ( NumberFormatException e) {
		 return Double.NaN;
		}
	}

	public String getMaxUV() {
		return maxUV;
	}

	/**
	 * UV text such as "7" becomes 7.0, while absent or non-numeric text becomes NaN.
	 */
	public double getMaxUVAsDouble() {
		
		try {
			if (maxUV == null) return Double.NaN;
			return Double.parseDouble(maxUV);
		} catch ( NumberFormatException e) {
		 return Double.NaN;
		}
	}


	public String getTxtShort() {
		return txtShort;
	}
	
	public String getWeatherIcon() {
		return weatherIcon;
	}

	/**
	 * Arguments follow field order. There are no setters, so this constructor and XML reading are
	 * the only ways to fill the fields.
	 */
	public DayTime(
			String txtShort, 
			String weatherIcon, 
			String highTemperature,
			String lowTemperature,
			String maxUV) {
        this.txtShort = txtShort;
        this.weatherIcon = weatherIcon;
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.maxUV = maxUV;
	}
	
	public DayTime(){
	}
}
