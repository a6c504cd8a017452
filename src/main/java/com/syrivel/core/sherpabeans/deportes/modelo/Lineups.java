package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

/**
 * Wraps the event list, which stays null until setEventos is called.
 */
public class Lineups {

	private List<EventoSherpa> eventos;

	/**
	 * @return the eventos
	 */
	public List<EventoSherpa> getEventos() {
		return eventos;
	}

	/**
	 * @param eventos
	 *            the eventos to set
	 */
	public void setEventos(List<EventoSherpa> eventos) {
		this.eventos = eventos;
	}
}
