/*
 * Holds one event: the code, text and minutes inherited from EventoSherpaBase, plus an id and a
 * team id. It also carries up to three person ids with names, a numeroDorsal, base, inning, outs
 * and error text, and x/y positions as strings. Instances come empty from the no-argument
 * constructor, which Jackson uses when reading JSON, or from the copying constructor, which fills
 * only the inherited fields. Identity is the id alone, so an event with the same id matches an
 * earlier one in sets and maps.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Lets Jackson skip JSON properties that have no matching setter or field instead of failing the
 * whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventoSherpa extends EventoSherpaBase implements Serializable {

	private static final long serialVersionUID = 2959228632796387805L;
	private String base;
	private String battersOnBase;
	private String error;
	private int id;
	private int idEquipo;
	private int idPersona;
	private int idPersona2;
	private int idPersona3;
	private String inning;
	/**
	 * Name fields start as empty strings, unlike the other text fields, which stay null until set.
	 */
	private String nombre = "";

	private String nombrePersona = "";

	private String nombrePersona2 = "";
	private String nombrePersona3 = "";

	private int numeroDorsal;
	private String outs;
	private String positionX;
	private String positionY;

	private Calendar ultimaActualizacion;

	public EventoSherpa() {}

	/**
	 * Only id decides equality, matching hashCode; name, team and timing fields are ignored.
	 */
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
		final EventoSherpa other = (EventoSherpa) obj;
		if (id != other.id) {
			return false;
		}
		return true;
	}

	public String getBase() {
		return base;
	}

	/**
	 * Marked JsonIgnore so Jackson does not write this summary as a property. codigo comes from
	 * the inherited getter, and unset text fields print as null, as in base=null.
	 */
	@JsonIgnore
	public String getBaseballEventData() {
		return "EventoSherpa [ code=" + getCodigo() + ", idPersona=" + idPersona + ", idPersona2=" + idPersona2 + ", idPersona3="
				+ idPersona3 + ", base=" + base + ", battersOnBase=" + battersOnBase + ", inning=" + inning + ", outs=" + outs + ", error=" +
				error + "]";
	}

	public String getBattersOnBase() {
		return battersOnBase;
	}

	public String getError() {
		return error;
	}

	public int getId() {
		return id;
	}

	public int getIdEquipo() {
		return idEquipo;
	}

	public int getIdPersona() {
		return idPersona;
	}

	public int getIdPersona2() {
		return idPersona2;
	}

	public int getIdPersona3() {
		return idPersona3;
	}

	public String getInning() {
		return inning;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombrePersona() {
		return nombrePersona;
	}

	public String getNombrePersona2() {
		return nombrePersona2;
	}

	public String getNombrePersona3() {
		return nombrePersona3;
	}

	public int getNumeroDorsal() {
		return numeroDorsal;
	}

	public String getOuts() {
		return outs;
	}

	public String getPositionX() {
		return positionX;
	}

	public String getPositionY() {
		return positionY;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public Calendar getUltimaActualizacion() {
		return ultimaActualizacion;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With id 7 this yields 31*1+7 = 38.
		result = prime * result + id;
		return result;
	}

	public void setBase(final String base) {
		this.base = base;
	}

	public void setBattersOnBase(final String battersOnBase) {
		this.battersOnBase = battersOnBase;
	}

	public void setError(final String error) {
		this.error = error;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setIdEquipo(final int idEquipo) {
		this.idEquipo = idEquipo;
	}

	public void setIdPersona(final int idPersona) {
		this.idPersona = idPersona;
	}

	public void setIdPersona2(final int idPersona2) {
		this.idPersona2 = idPersona2;
	}

	public void setIdPersona3(final int idPersona3) {
		this.idPersona3 = idPersona3;
	}

	public void setInning(final String inning) {
		this.inning = inning;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setNombrePersona(final String nombrePersona) {
		this.nombrePersona = nombrePersona;
	}

	public void setNombrePersona2(final String nombrePersona2) {
		this.nombrePersona2 = nombrePersona2;
	}

	public void setNombrePersona3(final String nombrePersona3) {
		this.nombrePersona3 = nombrePersona3;
	}

	public void setNumeroDorsal(final int numeroDorsal) {
		this.numeroDorsal = numeroDorsal;
	}

	public void setOuts(final String outs) {
		this.outs = outs;
	}

	public void setPositionX(final String positionX) {
		this.positionX = positionX;
	}

	public void setPositionY(final String positionY) {
		this.positionY = positionY;
	}

	public void setUltimaActualizacion(final Calendar ultimaActualizacion) {
		this.ultimaActualizacion = ultimaActualizacion;
	}

	/**
	 * Creates a new instance of EventoSherpa
	 */
	public EventoSherpa(final EventoSherpaBase eventoBase) {
		// Copies only the four base fields, and every field declared here starts at its default:
		// ids are 0, names are empty strings and the rest are null.
		super(eventoBase);
	}
}
