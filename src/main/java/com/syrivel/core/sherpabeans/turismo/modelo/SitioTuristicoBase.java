/*
 * Declares read accessors for a tourist site: numeric ids, a default-language id, Double
 * coordinates, and text fields for name, links, address and distance, which SitioTuristicoString's
 * copy constructor reads.
 */
package com.syrivel.core.sherpabeans.turismo.modelo;

public class SitioTuristicoBase {

		public String getCategoryImageURL() {
			throw null;
		}

		public String getAddress() {
			throw null;
		}

		public String getDistance() {
			throw null;
		}


		public int getId() {
			throw null;
		}

		public int getIdCategory() {
			throw null;
		}

		public int getIdIdiomaDefecto() {
			throw null;
		}

		public String getImageURL() {
			throw null;
		}

		public Double getLat() {
			throw null;
		}

		public Double getLon() {
			throw null;
		}

		public String getMobileURL() {
			throw null;
		}

		public String getName() {
			throw null;
		}

		public String getUrl() {
			throw null;
		}

}
