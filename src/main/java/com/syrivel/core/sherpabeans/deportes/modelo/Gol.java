/*
 * Wraps a list of EventoSherpa, exposed as getEvento and setEvento; the list starts null and is
 * stored as given.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class Gol {

	private List<EventoSherpa> eventos;

	public List<EventoSherpa> getEvento() {
		return eventos;
	}

	public void setEvento(final List<EventoSherpa> eventos) {
		this.eventos = eventos;
	}
}
