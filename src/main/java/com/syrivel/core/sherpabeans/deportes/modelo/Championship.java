/*
 * Wraps a list of CompeticionSherpa under the property competition, null until set and returned as
 * stored.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

@SuppressWarnings("unused")
public class Championship {
	 
	private List<CompeticionSherpa> competition;

	public Championship() {
	}

	public List<CompeticionSherpa> getCompetition() {
		return competition;
	}
	
	public void setCompetition(List<CompeticionSherpa> competition) {
		this.competition = competition;
	}

}
