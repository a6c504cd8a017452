/*
 * Response holding a PeliculaCine list and exposing it as operable items.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.OperableItem;
import com.syrivel.core.sherpabeans.cines.modelo.PeliculaCine;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaCines extends OperableResponse {

	private List<PeliculaCine> movieCinemaList;

	public RespuestaCines() {
		super();
	}

	public List<PeliculaCine> getMovieCinemaList() {
		return movieCinemaList;
	}

	@Override
	public List<OperableItem> getOperableItemsResponse() {
		// The field is copied into a new list, so changes to the result do not reach the field. If
		// the list was never set, the ArrayList copy constructor throws NullPointerException.
		List<OperableItem> items = new ArrayList<OperableItem>(movieCinemaList);
		return items;
	}

	public void setMovieCinemaList(List<PeliculaCine> movieCinemaList) {
		this.movieCinemaList = movieCinemaList;
	}

	public RespuestaCines(List<PeliculaCine> movieCinemaList) {
		super();
		this.movieCinemaList = movieCinemaList;
	}
}
