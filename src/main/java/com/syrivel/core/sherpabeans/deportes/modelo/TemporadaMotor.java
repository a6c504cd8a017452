/*
 * Describes a motorsport season with an id, name, dates, rounds and sessions, usable in highlight
 * search with its sport fixed to motorsport. Equality and hashing use only the id, while natural
 * ordering is by start date, so two seasons with different ids and the same start date compare as
 * 0 yet are not equal.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchSeason;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TemporadaMotor implements Comparable<TemporadaMotor>, HighlightSearchSeason<Integer> {

	private Date endDate;

	private int id;

	private String nombre;

	private List<Ronda> rondas;

	private List<Session> session;

	private Date startDate;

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
		final TemporadaMotor other = (TemporadaMotor) obj;
		return id == other.id;
	}

	@Override
	public Date getEndDate() {
		return endDate != null ? (Date) endDate.clone() : null;
	}

	@Override
	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return this.nombre;
	}

	/**
	 * When no list was set, returns an immutable empty list, so adding to it throws
	 * UnsupportedOperationException; getSession has no such fallback and may return null.
	 */
	public List<Ronda> getRondas() {
		return this.rondas != null ? this.rondas : Collections.<Ronda> emptyList();
	}

	public List<Session> getSession() {
		return session;
	}

	@Override
	public SportType getSport() {
		return SportType.MOTORSPORT;
	}

	public Date getStartDate() {
		return startDate != null ? (Date) startDate.clone() : null;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}

	public void setEndDate(final Date endDate) {
		this.endDate = endDate != null ? new Date(endDate.getTime()) : null;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setRondas(final List<Ronda> rondas) {
		this.rondas = rondas;
	}

	public void setSession(final List<Session> sessions) {
		session = sessions;
	}

	public void setStartDate(final Date starDate) {
		this.startDate = starDate != null ? new Date(starDate.getTime()) : null;
	}

	/**
	 * Seasons with a start date sort before those without, and two seasons without one compare as
	 * 0; otherwise Date order applies, so the season that starts earlier sorts first.
	 */
	@Override
	public int compareTo(final TemporadaMotor temporada) {
		if (startDate == null || temporada.startDate == null) {
			return startDate == temporada.startDate ? 0 : (startDate == null ? 1 : -1);
		}
		return startDate.compareTo(temporada.startDate);
	}

}
