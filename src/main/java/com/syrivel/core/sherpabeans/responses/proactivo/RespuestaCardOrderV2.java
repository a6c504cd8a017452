/*
 * Card-order response holding a list of untyped objects under the "stacks" JSON name.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaCardOrderV2 extends Respuesta {
	@JsonProperty("stacks")
	private List<Object> stacks;

	public RespuestaCardOrderV2() {
		super();
		// Starting with an empty list means getStacks returns non-null by default.
		this.stacks = new ArrayList<Object>();
	}

	public List<Object> getStacks() {
		return stacks;
	}

	public void setStacks(List<Object> stacks) {
		this.stacks = stacks;
	}

	/**
	 * The given list is stored by reference and may be null.
	 */
	public RespuestaCardOrderV2(List<Object> stacks) {
		super();
		this.stacks = stacks;
	}
}
