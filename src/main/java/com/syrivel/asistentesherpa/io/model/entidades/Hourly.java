/*
 * Maps the hourly XML element to its list of hour entries.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name ="hourly", strict = false)
public class Hourly extends EntidadBaseXML{
	private static final long serialVersionUID = 1040104511807616542L;

		/**
		 * Inline means hour elements are direct children of hourly. If there are none, the list is
		 * null, not empty.
		 */
		@ElementList(entry = "hour", required =false, inline =true)
	    private List<HourWeather> hourWeather;
	
		public List<HourWeather> getHourWeather() {
			return hourWeather;
		}
		
		public void setHourWeather(List<HourWeather> hourWeather) {
			this.hourWeather = hourWeather;
		}

		public Hourly(List<HourWeather> hourWeather) {
	        this.hourWeather = hourWeather;
		}
		
		/**
		 * Leaves the list null.
		 */
		public Hourly(){
		}
}
