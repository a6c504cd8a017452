/*
 * Holds one scorer entry: a name, minute and extra minute, an id and an assist name. It also has
 * isDePenalty and isEnPropia flags, a caseFuera char and a lastUpdated string. Equality and
 * hashing use minuto, minutoExtra and nombre together, while compareTo uses minuto alone, so
 * entries at 45+0 and 45+2 compare as 0 yet are unequal.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

public class Goleador implements Comparable<Goleador>, Serializable {

	private static final long serialVersionUID = 9061302142428981486L;
	/**
	 * Defaults to the zero char until setCaseFuera is called.
	 */
	private char caseFuera;
	private int id;
	private boolean isDePenalty;

	private boolean isEnPropia;

	private String lastUpdated = "";
	private int minuto;
	private int minutoExtra;
	private String nombre = "";

	private String nombreJugadorAsistencia = "";

	public Goleador() {}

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
		final Goleador other = (Goleador) obj;
		if (minuto != other.minuto) {
			return false;
		}
		if (minutoExtra != other.minutoExtra) {
			return false;
		}
		// nombre is compared null-safely: two null names match, and a null name never matches a
		// non-null one.
		if (nombre == null) {
			if (other.nombre != null) {
				return false;
			}
		}
		else if (!nombre.equals(other.nombre)) {
			return false;
		}
		return true;
	}

	public char getCaseFuera() {
		return caseFuera;
	}

	public int getId() {
		return id;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public int getMinuto() {
		return minuto;
	}

	public int getMinutoExtra() {
		return minutoExtra;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombreJugadorAsistencia() {
		return nombreJugadorAsistencia;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With minuto 45, minutoExtra 2 and a null nombre: 31+45 = 76, 31*76+2 = 2358, 31*2358+0 =
		// 73098.
		result = prime * result + minuto;
		result = prime * result + minutoExtra;
		result = prime * result + (nombre == null ? 0 : nombre.hashCode());
		return result;
	}

	public boolean isDePenalty() {
		return isDePenalty;
	}

	public boolean isEnPropia() {
		return isEnPropia;
	}

	public void setCaseFuera(final char caseFuera) {
		this.caseFuera = caseFuera;
	}

	public void setDePenalty(final boolean isDePenalty) {
		this.isDePenalty = isDePenalty;
	}

	public void setEnPropia(final boolean isEnPropia) {
		this.isEnPropia = isEnPropia;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setLastUpdated(final String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public void setMinuto(final int minuto) {
		this.minuto = minuto;
	}

	public void setMinutoExtra(final int minutoExtra) {
		this.minutoExtra = minutoExtra;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setNombreJugadorAsistencia(final String nombreJugadorAsistencia) {
		this.nombreJugadorAsistencia = nombreJugadorAsistencia;
	}

	public int compareTo(final Goleador c) {
		// Integer.compare cannot overflow as subtraction could. minuto 10 against 90 gives a
		// negative value, so an ascending sort puts earlier minutes first.
		return Integer.compare(minuto, c.minuto);
	}
}
