package com.syrivel.core.sherpabeans.metereologia.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Solar data of a forecast ("infoSolar"). It keeps none of the values, so two instances are
 * always equal, which keeps Weather.equals and hashCode comparing content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InfoSolar {

	@Override
	public boolean equals(Object obj) {
		return this == obj || (obj != null && getClass() == obj.getClass());
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
