/*
 * Response carrying a list of GrandPrix entries and exposing them as operable items.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.deportes.modelo.GrandPrix;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMotorResponse extends OperableResponse {

	private List<GrandPrix> grandPrix;

	public GetMotorResponse() {
		super();
	}

	public List<GrandPrix> getGrandPrix() {
		return grandPrix;
	}

	@Override
	public List<OperableItem> getOperableItemsResponse() {
		// grandPrix is copied into a new OperableItem list. After the no-argument constructor
		// grandPrix stays null until it is set, and addAll then throws NullPointerException.
		List<OperableItem> listaItems = new ArrayList<OperableItem>();
		listaItems.addAll(this.grandPrix);
		return listaItems;
	}

	public void setGrandPrix(List<GrandPrix> grandPrix) {
		this.grandPrix = grandPrix;
	}

	public GetMotorResponse(List<GrandPrix> grandPrix) {
		super();
		this.grandPrix = grandPrix;
	}

}
