/*
 * Pairs a team id with its Estadistica; the id starts at 0 and estadistica at null until set.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class Equipo {

	private Estadistica estadistica;
	private int id;

	public Estadistica getEstadistica() {
		return estadistica;
	}

	public int getId() {
		return id;
	}

	public void setEstadistica(final Estadistica estadistica) {
		this.estadistica = estadistica;
	}

	public void setId(final int id) {
		this.id = id;
	}
}
