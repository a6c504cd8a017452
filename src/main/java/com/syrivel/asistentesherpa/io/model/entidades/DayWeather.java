/*
 * Maps one day element of a forecast: the number attribute, a nested daytime block parsed as
 * DayTime, and a daycode element. All of them are optional, and the values other than the nested
 * object are kept as strings.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name ="day", strict = false)
public class DayWeather extends EntidadBaseXML{
	private static final long serialVersionUID = 1040104511807616542L;
			/**
			 * Read from an attribute of the day element, not from a child element.
			 */
			@Attribute(name="number", required=false)
		    private String numberF;
			@Element(name="daytime", required=false)
			private DayTime daytimeF;
			@Element(name = "daycode", required =false)
		    private String dayCode;
			
		public String getDayCode() {
			return dayCode;
		}
	
		public DayTime getDayTime() {
			return daytimeF;
		}
		
		public String getNumber() {
			return numberF;
		}
		
		public void setDayCode(String dayCode) {
			this.dayCode = dayCode;
		}
		
		public void setDayTime(DayTime daytimeF) {
			this.daytimeF = daytimeF;
		}
		
		public void setNumber(String numberF) {
			this.numberF = numberF;
		}

		public DayWeather(
				String numberF, 
				DayTime daytimeF,
				String dayCode) {
	        this.numberF = numberF;
	        this.daytimeF = daytimeF;
	        this.dayCode = dayCode;
		}
		
		/**
		 * Fields stay null until they are set or filled from XML.
		 */
		public DayWeather(){
		}
}
