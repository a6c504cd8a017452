/*
 * Holds a competition's area and competition ids, its name and area name, a type string and its
 * seasons. equals and hashCode use only idArea and idCompeticion, so two instances with the same
 * pair are interchangeable as map keys whatever their names or seasons. Ordering instead comes
 * from the first season, which equality ignores.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.ArrayList;
import java.util.List;

public class CompeticionSherpa implements Comparable<CompeticionSherpa> {

	private int idArea;
	private int idCompeticion;
	private String nombre;
	private String nombreArea;
	/**
	 * Starts empty rather than null, and getTemporadas returns this same list, so callers adding
	 * to it change this object.
	 */
	private List<TemporadaMotor> temporadas = new ArrayList<>();
	private String type;

	public CompeticionSherpa() {}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CompeticionSherpa other = (CompeticionSherpa) obj;
		if (idArea != other.idArea) {
			return false;
		}
		if (idCompeticion != other.idCompeticion) {
			return false;
		}
		return true;
	}

	public int getIdArea() {
		return idArea;
	}

	public int getIdCompeticion() {
		return idCompeticion;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombreArea() {
		return nombreArea;
	}

	public List<TemporadaMotor> getTemporadas() {
		return temporadas;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With idArea 2 and idCompeticion 5: 31*1+2 = 33, then 31*33+5 = 1028.
		result = prime * result + idArea;
		result = prime * result + idCompeticion;
		return result;
	}

	public void setIdArea(final int idArea) {
		this.idArea = idArea;
	}

	public void setIdCompeticion(final int idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setNombreArea(final String nombreArea) {
		this.nombreArea = nombreArea;
	}

	/**
	 * Keeps the given list itself; compareTo reads its first entry, so the list needs at least one
	 * season.
	 */
	public void setTemporadas(final List<TemporadaMotor> temporadas) {
		this.temporadas = temporadas;
	}

	public void setType(final String type) {
		this.type = type;
	}

	/**
	 * Sorts by the first season's start date, latest first, because the argument is compared
	 * against this; a first season without start date sorts first. Throws
	 * IndexOutOfBoundsException when either competition has no seasons.
	 */
	public int compareTo(final CompeticionSherpa o) {
		return o.temporadas.get(0).compareTo(this.getTemporadas().get(0));
	}
}
