/*
 * Maps the currentconditions XML element through Simple XML annotations to temperature, weather
 * text, icon and a nested UVIndex, and adds numeric views of the temperature. Unknown child
 * elements are ignored because strict is false.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import pa.sher.common.util.TemperatureConverter;

@Root(name ="currentconditions", strict = false)
public class CurrentConditions extends EntidadBaseXML{
	private static final long serialVersionUID = -5844463355273747525L;

		/**
		 * All four elements are optional, so an absent one leaves its field null.
		 */
		@Element(name="temperature", required=false)
	    private String currentTemperature;
		@Element(name="weathertext", required=false)
		private String weatherText;
		@Element(name = "uvindex", required =false)
	    private UVIndex uv;
		@Element(name = "weathericon", required =false)
	    private String weatherIcon;
		
			
		public String getCurrentTemperature() {
			return currentTemperature;
		}
		
		/**
		 * Returns NaN for null or non-numeric text. For example, "72" gives 72.0 and "--" gives
		 * NaN.
		 */
		public double getCurrentTemperatureAsDouble() {
			
			try {
				if (currentTemperature == null) {
					return Double.NaN;
				}
				return Double.parseDouble(currentTemperature);
			} catch ( NumberFormatException e) {
			 return Double.NaN;
			}
		}

		/**
		 * Missing or bad text has already become NaN in getCurrentTemperatureAsDouble, so in those
		 * cases the converter receives NaN instead of an exception being thrown.
		 */
		public double getCurrentTemperatureAsDoubleCelsius(String unit) {
			
			try {
				return TemperatureConverter.toCelsius(getCurrentTemperatureAsDouble(), unit);
			} catch ( NumberFormatException e) {
			 return Double.NaN;
			}
		}

		
		public UVIndex getUv() {
			return uv;
		}
		
		public String getWeatherIcon() {
			return weatherIcon;
		}
		
		public String getWeatherText() {
			return weatherText;
		}
		
		public void setCurrentTemperature(String currentTemperature) {
			this.currentTemperature = currentTemperature;
		}
		
		public void setUv(UVIndex uv) {
			this.uv = uv;
		}
		
		public void setWeatherIcon(String weatherIcon) {
			this.weatherIcon = weatherIcon;
		}
		
		public void setWeatherText(String weatherText) {
			this.weatherText = weatherText;
		}


		public CurrentConditions(
				String currentTemperature, 
				String weatherText) {
	        this.currentTemperature = currentTemperature;
	        this.weatherText = weatherText;
		}
		
		/**
		 * Leaves every field null until it is set or read from XML.
		 */
		public CurrentConditions(){
		}
}
