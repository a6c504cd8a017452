package com.syrivel.core.sherpabeans.deportes.sherpapediacompetition;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * The Class SherpapediaCompetitionData.
 */
public class SherpapediaCompetitionData {

	
		/** The championship name. */
		private String championshipName; 
		
		/** The logo. */
		private String logo; 
		
		/** The championship id. */
		private int championshipId;	
		
		/** The web. */
		private String web;
		
		/** The male. */
		private boolean male;
		
		/** The resource lang. */
		private int resourceLang;
		
		/** The wikiresouce. */
		private String wikiresouce;
		
		/**
		 * Gets the championship id.
		 *
		 * @return the championship id
		 */
		public int getChampionshipId() {
			// Only championshipId, championshipName and male reach JSON output, because the other
			// four getters carry @JsonIgnore.
			return championshipId;
		}
		
		/**
		 * Gets the championship name.
		 *
		 * @return the championship name
		 */
		public String getChampionshipName() {
			return championshipName;
		}
		
		/**
		 * Gets the logo.
		 *
		 * @return the logo
		 */
		@JsonIgnore
		public String getLogo() {
			// In Jackson, @JsonIgnore on a getter drops the whole property, so logo is also
			// skipped when reading JSON unless its setter is marked otherwise. The same holds for
			// resourceLang, web and wikiresouce.
			return logo;
		}
		
		/**
		 * Gets the resource lang.
		 *
		 * @return the resource lang
		 */
		@JsonIgnore
		public int getResourceLang() {
			return resourceLang;
		}
		
		/**
		 * Gets the web.
		 *
		 * @return the web
		 */
		@JsonIgnore
		public String getWeb() {
			return web;
		}
		
		/**
		 * Gets the wikiresouce.
		 *
		 * @return the wikiresouce
		 */
		@JsonIgnore
		public String getWikiresouce() {
			return wikiresouce;
		}
		
		/**
		 * Checks if is male.
		 *
		 * @return true, if is male
		 */
		public boolean isMale() {
			// The boolean "is" getter exposes this value under the property name "male".
			return male;
		}
		
		/**
		 * Sets the championship id.
		 *
		 * @param championshipId the new championship id
		 */
		public void setChampionshipId(int championshipId) {
			this.championshipId = championshipId;
		}
		
		/**
		 * Sets the championship name.
		 *
		 * @param championshipName the new championship name
		 */
		public void setChampionshipName(String championshipName) {
			this.championshipName = championshipName;
		}
		
		/**
		 * Sets the logo.
		 *
		 * @param logo the new logo
		 */
		public void setLogo(String logo) {
			this.logo = logo;
		}
		
		/**
		 * Sets the male.
		 *
		 * @param male the new male
		 */
		public void setMale(boolean male) {
			this.male = male;
		}
		
		/**
		 * Sets the resource lang.
		 *
		 * @param resourceLang the new resource lang
		 */
		public void setResourceLang(int resourceLang) {
			this.resourceLang = resourceLang;
		}
		
		/**
		 * Sets the web.
		 *
		 * @param web the new web
		 */
		public void setWeb(String web) {
			this.web = web;
		}
		
		/**
		 * Sets the wikiresouce.
		 *
		 * @param wikiresouce the new wikiresouce
		 */
		public void setWikiresouce(String wikiresouce) {
			this.wikiresouce = wikiresouce;
		}
		
}
