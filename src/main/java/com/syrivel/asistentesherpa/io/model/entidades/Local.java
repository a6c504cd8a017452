/*
 * Maps the local XML element that describes a location: city id, city, administrative area,
 * country and a time string. All of them are optional and stored without parsing.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name ="local", strict = false)
public class Local extends EntidadBaseXML{
	private static final long serialVersionUID = 1040104511807616542L;
			/**
			 * Element names are matched with their exact capitalization, so cityId and adminArea
			 * must appear in the XML spelled that way.
			 */
			@Element(name = "cityId", required =false)
		    private String cityId;
			@Element(name="city", required=false)
		    private String cityF;
			@Element(name="adminArea", required=false)
			private String adminAreaF;
			@Element(name = "country", required =false)
		    private String countryF;
			/**
			 * Kept as text, and nothing here parses it into a date or time.
			 */
			@Element(name = "time", required =false)
			private String time;


	
		public String getAdminArea() {
			return adminAreaF;
		}
		
		public String getCity() {
			return cityF;
		}
		
		public String getCityId() {
			return cityId;
		}
			
		public String getCountry() {
			return countryF;
		}
		
		public String getTime() {
			return time;
		}
		
		public void setAdminArea(String adminAreaF) {
			this.adminAreaF = adminAreaF;
		}
		
		public void setCity(String cityF) {
			this.cityF = cityF;
		}
		
		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
		
		public void setCountry(String countryF) {
			this.countryF = countryF;
		}
		
		public void setTime(String time) {
			this.time = time;
		}

		/**
		 * Takes no cityId parameter, so that field stays null until setCityId is called or XML is
		 * read.
		 */
		public Local(String cityF, String adminAreaF, String countryF, String time) {
	        this.cityF = cityF;
	        this.adminAreaF = adminAreaF;
	        this.countryF = countryF;
	        this.time = time;
		}
		
		public Local(){
		}
}
