/*
 * Holds a venue's ids, city, name and coordinates; text fields default to "unknown" and numbers to
 * 0, and the coordinate setters parse text.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class EstadioLocalizacion {

	private String ciudad = "unknown";
	private int id = 0;
	private int idArea = 0;
	private float latitud = 0;
	private float longitud = 0;
	private String nombre = "unknown";

	public EstadioLocalizacion() {}

	public String getCiudad() {
		return ciudad;
	}

	public int getId() {
		return id;
	}

	public int getIdArea() {
		return idArea;
	}

	public float getLatitud() {
		return latitud;
	}

	public float getLongitud() {
		return longitud;
	}

	public String getNombre() {
		return nombre;
	}

	public void setCiudad(final String ciudad) {
		this.ciudad = ciudad;
	}

	public void setId(final int id) {
		this.id = id;
	}

	public void setIdArea(final int idArea) {
		this.idArea = idArea;
	}

	/**
	 * An empty string stores 0 and other text is parsed, so "40.5" stores 40.5f. Non-numeric text
	 * throws NumberFormatException, and null throws NullPointerException at isEmpty.
	 */
	public void setLatitud(final String latitud) {
		if (latitud.isEmpty()) {
			this.latitud = 0;
		}
		else {
			this.latitud = Float.parseFloat(latitud);
		}
	}

	/**
	 * Parses exactly as setLatitud does.
	 */
	public void setLongitud(final String longitud) {
		if (longitud.isEmpty()) {
			this.longitud = 0;
		}
		else {
			this.longitud = Float.parseFloat(longitud);
		}
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}
}
