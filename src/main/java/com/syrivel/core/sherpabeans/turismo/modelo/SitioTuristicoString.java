/*
 * Holds a tourist site as a content item whose values are all text, including the id and
 * coordinates, so it can be filled from JSON through its setters or copied from a
 * SitioTuristicoBase. The copy constructor converts the numeric id and the Double coordinates to
 * strings and copies the other values as they are. The second constructor takes its
 * default-language id from a Language instead of from the site.
 */
package com.syrivel.core.sherpabeans.turismo.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.util.language.Language;

/**
 * Unknown JSON properties are skipped during binding instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SitioTuristicoString extends ContentItem {
		
		private int idIdiomaDefecto;
		
		private String id;
		
		private String lon;

		private String lat;
		
		private String name;

		private String url;

		private String address;

		private String distance;

		private String mobileURL;

		private String imageURL;
		
		private String categoryImageURL;
		
		/**
		 * Only the setter or JSON binding fills this; neither constructor that takes a site sets
		 * it.
		 */
		private String type;

		private int idCategory;
		
		/**
		 * Jackson needs this no-argument constructor to create the object before it calls the
		 * setters.
		 */
		public SitioTuristicoString() {
			
		}

		public String getAddress() {
			return address;
		}

		public String getCategoryImageURL() {

            return categoryImageURL;
		}

		public String getDistance() {
            return distance;
		}

		public String getId() {
			return id;
		}

		public int getIdCategory() {
			return this.idCategory;
		}

		public int getIdIdiomaDefecto() {
			return idIdiomaDefecto;
		}

		public String getImageURL() {
			return imageURL;
		}
		
		
		/**
		 * Second name for the imageURL field, so a property named either imageURL or imageUrl
		 * reads the same value.
		 */
		public String getImageUrl() {
			return imageURL;
		}

		public String getLat() {

			return lat;
		}

		public String getLon() {
			return lon;
		}

		public String getMobileURL() {
			return mobileURL;
		}

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setCategoryImageURL(String categoryImageURL) {
			this.categoryImageURL = categoryImageURL;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIdCategory(int idCategory) {
			this.idCategory = idCategory;
		}

		public void setIdIdiomaDefecto(int idIdiomaDefecto) {
			this.idIdiomaDefecto = idIdiomaDefecto;
		}

		public void setImageURL(String imageURL) {
			this.imageURL = imageURL;
		}
		
		/**
		 * Writes the same field as setImageURL, so input under either property name ends up in
		 * imageURL.
		 */
		public void setImageUrl(String imageURL) {
			this.imageURL = imageURL;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public void setMobileURL(String mobileURL) {
			this.mobileURL = mobileURL;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public SitioTuristicoString(final SitioTuristicoBase sitio) {
			
			this.idIdiomaDefecto =  sitio.getIdIdiomaDefecto();

			// The int id becomes its decimal text, so 42 becomes "42".
			this.id = String.valueOf(sitio.getId());
			
			// String.valueOf on a Double gives text such as "-3.7" for -3.7, and the
			// four-character text "null" when the site has no longitude.
			this.lon = String.valueOf(sitio.getLon());
			
			this.lat = String.valueOf(sitio.getLat());
			
			this.name = sitio.getName();
			
			this.url = sitio.getUrl();
			
			this.address = sitio.getAddress();
			
			this.distance= sitio.getDistance();
			
			this.mobileURL =sitio.getMobileURL();
			
			this.imageURL=sitio.getImageURL();
			
			this.categoryImageURL=sitio.getCategoryImageURL();
			
			this.idCategory = sitio.getIdCategory();
						
		}
		
		
		/**
		 * Unlike the one-argument constructor, the default-language id here comes from the given
		 * Language, not from the site.
		 */
		public SitioTuristicoString(final SitioTuristicoBase sitio, Language i18nLocale) {
			
			this.idIdiomaDefecto =  i18nLocale.getId();
			
			sitio.getId();
			
			// Always ends with a NullPointerException
			throw null;
						
		}
		

		
}
