/*
 * Pairs a list of Equipo with a list of Persona. Both start null, and the getters return the
 * stored lists themselves, not copies.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class EstadisticasPartido {
	private List<Equipo> equipos;
	private List<Persona> personas;

	public List<Equipo> getEquipos() {
		return equipos;
	}

	public List<Persona> getPersonas() {
		return personas;
	}

	public void setEquipos(final List<Equipo> equipos) {
		this.equipos = equipos;
	}

	public void setPersonas(final List<Persona> personas) {
		this.personas = personas;
	}
}
