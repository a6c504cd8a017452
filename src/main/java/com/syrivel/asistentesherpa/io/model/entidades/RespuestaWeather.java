/*
 * Root of the weather XML document, mapping its local, currentconditions, forecast and units
 * children to the matching model objects. Read it with EntidadBaseXML.fromXML and cast the result.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name ="adc_database", strict = false)
public class RespuestaWeather extends EntidadBaseXML{
	private static final long serialVersionUID = 1L;  
		/**
		 * Every child is optional, so any getter can return null.
		 */
		@Element(name="local", required=false)
	    private Local localF;
			/**
			 * No setter exists for this field, so only XML reading fills it.
			 */
			@Element(name="currentconditions", required=false)
		    private CurrentConditions currentConditions;
			@Element(name = "forecast", required =false)
		    private Forecast forecastF;
			@Element(name = "units", required =false)
		    private Units unitsF;

	
		
		public CurrentConditions getCurrentConditions() {
			return currentConditions;
		}
		
		public Forecast getForecast() {
			return forecastF;
		}
		
		public Local getLocal() {
			return localF;
		}
		
		public Units getUnits() {
			return unitsF;
		}
		
		public void setForecast(Forecast forecastF) {
			this.forecastF = forecastF;
		}
		
		public void setLocal(Local localF) {
			this.localF = localF;
		}
		

		public void setUnits(Units unitsF) {
			this.unitsF = unitsF;
		}

}
