/*
 * Maps one hour element of the hourly forecast. It has a required time attribute plus optional
 * temperature, precipitation, rain, snow, ice, wind speed and icon elements, all kept as raw
 * strings, with a NaN-guarded numeric view of the temperature.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name ="hour", strict = false)
public class HourWeather extends EntidadBaseXML{
	private static final long serialVersionUID = 1040104511807616542L;
			/**
			 * This is the only required field. An hour element without a time attribute makes the
			 * Simple XML read fail, which EntidadBaseXML.fromXML logs and returns as null for the
			 * whole document.
			 */
			@Attribute(name="time", required=true)
		    private String timeF;
			/**
			 * An absent temperature leaves this field null, which getTemperatureAsDouble maps to
			 * NaN.
			 */
			@Element(name="temperature", required=false)
			private String temperatureF;
			@Element(name = "precip", required =false)
		    private String precipF;
			@Element(name = "rain", required =false)
		    private String rainF;
			@Element(name = "snow", required =false)
		    private String snowF;
			@Element(name = "ice", required =false)
		    private String iceF;
			@Element(name = "windspeed", required =false)
		    private String windSpeedF;
			@Element(name = "weathericon", required =false)
		    private String weatherIconF;	
	
			public String getIce() {
				return iceF;
			}
	
			public String getPrecip() {
				return precipF;
			}
			
			
			public String getRain() {
				return rainF;
			}
			
			public String getSnow() {
				return snowF;
			}
			
			public String getTemperature() {
				return temperatureF;
			}
			
			/**
			 * Returns NaN for null or non-numeric text, while "18" gives 18.0. No unit conversion
			 * happens here.
			 */
			public double getTemperatureAsDouble() {
				try {
					if (temperatureF == null) {
						return Double.NaN;
					}
					return Double.parseDouble(temperatureF);
				} catch ( NumberFormatException e) {
				 return Double.NaN;
				}
			}
			
			public String getTime() {
				return timeF;
			}
			
			public String getWeatherIcon() {
				return weatherIconF;
			}
			
			public String getWindSpeed() {
				return windSpeedF;
			}
			
			public void setIce(String iceF) {
				this.iceF = iceF;
			}
			
			public void setPrecip(String precipF) {
				this.precipF = precipF;
			}
			
			public void setRain(String rainF) {
				this.rainF = rainF;
			}
			
			public void setSnow(String snowF) {
				this.snowF = snowF;
			}
			
			public void setTemperature(String temperatureF) {
				this.temperatureF = temperatureF;
			}
			
			public void setTime(String timeF) {
				this.timeF = timeF;
			}
			
			public void setWeatherIcon(String weatherIconF) {
				this.weatherIconF = weatherIconF;
			}
			
			public void setWindSpeed(String windSpeedF) {
				this.windSpeedF = windSpeedF;
			}

			/**
			 * The constructor takes no temperature, so temperatureF stays null and
			 * getTemperatureAsDouble returns NaN until setTemperature is called.
			 */
			public HourWeather(
					String timeF, 
					String precipF,
					String rainF,
					String snowF,
					String iceF,
					String windSpeedF,
					String weatherIconF) {
		        this.timeF = timeF;
		        this.precipF = precipF;
		        this.rainF = rainF;
		        this.snowF = snowF;
		        this.iceF = iceF;
		        this.windSpeedF = windSpeedF;
		        this.weatherIconF = weatherIconF;
			}
			
			/**
			 * Used when fields are filled from XML or by setters, and all of them start null.
			 */
			public HourWeather(){
			}
}
