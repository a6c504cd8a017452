/*
 * Wraps a list of events; the list stays null until setSubs is called.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class Sub {

	private List<EventoSherpa> subs;

	public List<EventoSherpa> getSubs() {
		return subs;
	}

	public void setSubs(List<EventoSherpa> subs) {
		this.subs = subs;
	}
	
}
