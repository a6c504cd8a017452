/*
 * Wraps one Efemerides value read from or written to the JSON key "selectedAnniversaries"; other
 * keys in incoming JSON are ignored, and the field stays null until it is set or found in the
 * payload.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.efemerides.modelo.Efemerides;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaSelectedAnniversaries {

	@JsonProperty("selectedAnniversaries")
	private Efemerides selectedAnniversaries;

	public RespuestaSelectedAnniversaries() {
	}

	public Efemerides getSelectedAnniversaries() {
		return selectedAnniversaries;
	}

	public void setSelectedAnniversaries(final Efemerides selectedAnniversaries) {
		this.selectedAnniversaries = selectedAnniversaries;
	}
}
