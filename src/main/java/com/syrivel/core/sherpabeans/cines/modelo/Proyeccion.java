/*
 * One screening bound from JSON: film, date, time text and extra info. agregarHoraSesion builds up
 * the time text so that one screening can list several start times.
 */
package com.syrivel.core.sherpabeans.cines.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.peliculas.modelo.Movie;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Proyeccion {
	
	@JsonProperty("pelicula")
	private Movie pelicula;
	@JsonProperty("fechaSesion")
	private String fechaSesion;
	@JsonProperty("horaSesion")
	private String horaSesion;
	@JsonProperty("extraInfo")
	private String extraInfo;
	
	/**
	 * Appends hora after " - " unless it already occurs as a substring. Starting from null,
	 * "18:00" gives "18:00". Adding "20:30" gives "18:00 - 20:30", and adding "20:30" again
	 * changes nothing. Because the check is a substring match, "8:00" also counts as present in
	 * "18:00".
	 */
	public void agregarHoraSesion(String hora)
	{
		if(horaSesion == null)
		{
			horaSesion = hora;
		}
		else if(horaSesion.indexOf(hora) < 0)
		{
			horaSesion = horaSesion + " - " + hora;
		}
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public String getFechaSesion() {
		return fechaSesion;
	}

	public String getHoraSesion() {
		return horaSesion;
	}

	public Movie getPelicula() {
		return pelicula;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setFechaSesion(String fechaSesion) {
		this.fechaSesion = fechaSesion;
	}

	public void setHoraSesion(String horaSesion) {
		this.horaSesion = horaSesion;
	}

	public void setPelicula(Movie pelicula) {
		this.pelicula = pelicula;
	}

	@Override
	public String toString() {
		return "Proyeccion [extraInfo=" + extraInfo + ", fechaSesion="
				+ fechaSesion + ", horaSesion=" + horaSesion + ", pelicula="
				+ pelicula + "]";
	}
	
}
