/*
 * Models one round of a competition: id, name, type, language, an optional Eliminatoria, start and
 * end dates, groups, matches, playoffs and results tables. Equality and hashing use only the id.
 * Dates are copied on the way in and out so the caller's Date objects stay separate from the
 * stored ones. getPartidos never returns null.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.util.language.Language;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class Ronda implements Serializable{

	private static final long serialVersionUID = 8382501245646136460L;

	private int id;
	private String nombre;
	private String type;
	/**
	 * The field initializer sets this language for the no-argument constructor. The Language
	 * constructor then overwrites it with whatever it receives, including null.
	 */
	private Language idioma = Language.findByLocaleCodes("en", "us");
	private Eliminatoria eliminatoria;

	private Date startDate;
	private Date endDate;
	private List<Grupo> grupos;
	private List<PartidoSherpa> partidos;

	private List<Playoff> playoff;
	private List<Resultstable> resultstable;

	public Ronda(){}


	public Ronda(Language idioma) {
		setIdioma(idioma);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return true;
        }
		if (obj == null) {
            return false;
        }
		if (getClass() != obj.getClass()) {
            return false;
        }
		Ronda other = (Ronda) obj;
		// Two rounds are equal when their ids match, whatever their names, dates or matches;
		// hashCode below uses the same field.
		return id == other.id;
	}

	public Eliminatoria getEliminatoria() {
		return eliminatoria;
	}

	public Date getEndDate() {
		// A clone is returned here, and setEndDate stores a new Date, so changing either object
		// outside does not change the stored date; getStartDate and setStartDate work the same
		// way.
		return endDate!=null?(Date) endDate.clone():null;
	}

	public List<Grupo> getGrupos() {
		return grupos;
	}

	public int getId() {
		return id;
	}

	public Language getIdioma() {
		return idioma;
	}

	public String getNombre() {
		return nombre;
	}

	public List<PartidoSherpa> getPartidos() {
		// When no list has been set, an immutable empty list is returned, so adding to it throws
		// UnsupportedOperationException. Once a list is set, the stored list itself is returned.
		return partidos==null?Collections.emptyList():partidos;
	}

	public List<Playoff> getPlayoff() {
		return playoff;
	}

	public List<Resultstable> getResultstable() {
		return resultstable;
	}

	public Date getStartDate() {
		return startDate!=null?(Date) startDate.clone():null;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 31 * 1 + id, so a round with id 7 hashes to 38.
		result = prime * result + id;
		return result;
	}

	public void setEliminatoria(Eliminatoria eliminatoria) {
		this.eliminatoria = eliminatoria;
	}

	public void setEndDate(Date endDate) {
		this.endDate = (endDate!=null)?new Date(endDate.getTime()):null;
	}

	public void setGrupos(List<Grupo> grupos) {
		this.grupos = grupos;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdioma(Language idioma) {
		this.idioma = idioma;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setPartidos(List<PartidoSherpa> partidos) {
		this.partidos = partidos;
	}

	public void setPlayoff(List<Playoff> playoff) {
		this.playoff = playoff;
	}

	public void setResultstable(List<Resultstable> resultstable) {
		this.resultstable = resultstable;
	}

	public void setStartDate(Date startDate) {
		this.startDate = (startDate!=null)?new Date(startDate.getTime()):null;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Only the id and name are printed; the dates and lists are left out.
		return "Ronda [id=" + id + ", nombre=" + nombre + "]";
	}


}
