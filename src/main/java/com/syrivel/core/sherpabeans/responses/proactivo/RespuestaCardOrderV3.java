/*
 * Card-order response whose "stacks" are typed CardStack entries, starting from an empty list.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.cardorder.v3.CardStack;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaCardOrderV3 extends Respuesta {
	@JsonProperty("stacks")
	private List<CardStack> stacks = new ArrayList<CardStack>();

	public RespuestaCardOrderV3() {
		super();
	}

	public List<CardStack> getStacks() {
		return stacks;
	}

	public void setStacks(List<CardStack> stacks) {
		this.stacks = stacks;
	}

	/**
	 * Replaces the initial empty list with the given one, which is kept by reference and may be
	 * null.
	 */
	public RespuestaCardOrderV3(List<CardStack> stacks) {
		super();
		this.stacks = stacks;
	}
}
