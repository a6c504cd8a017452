package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

/**
 * The accessors are named getSub and setSub, so as a bean property this list is called sub, not
 * lineupsBench.
 */
public class LineupsBench {

	private List<EventoSherpa> lineupsBench;

	/**
	 * @return the sub
	 */
	public List<EventoSherpa> getSub() {
		return lineupsBench;
	}

	/**
	 * @param lineupsBench the sub to set
	 */
	public void setSub(List<EventoSherpa> lineupsBench) {
		this.lineupsBench = lineupsBench;
	}
	
}
