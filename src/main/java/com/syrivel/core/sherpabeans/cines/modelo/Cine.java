/*
 * A cinema bound from JSON: coordinates, key, name, info text and its list of screenings, plus a
 * language that code sets separately. Unknown JSON keys are skipped rather than failing the read.
 * toString lays out the name, then the info, then one line for each screening that has a film.
 */
package com.syrivel.core.sherpabeans.cines.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import text.util.CollectionUtils;
import lib.shared.text.util.js.JsEscaper;
import com.syrivel.core.util.language.Language;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Cine {
	
	@JsonProperty("lat")
	private double latitud;
	@JsonProperty("long")
	private double longitud;	
	/**
	 * Strings start empty and the screening list starts empty, so a cinema whose JSON lacks these
	 * keys prints empty text in toString instead of "null".
	 */
	@JsonProperty("key")
	private String key = "";
	@JsonProperty("nombre")
	private String nombre = "";
	@JsonProperty("info")
	private String info = "";
	@JsonProperty("proyecciones")
	private Proyecciones proyecciones = new Proyecciones();

	/**
	 * Not tied to a JSON key by annotation. Code assigns it with setIdioma.
	 */
	private Language idioma;
	
	public String getEscapedJsName()
	{
		return JsEscaper.escape( nombre );
	}

	public Language getIdioma() {
		return idioma;
	}

	public String getInfo() {
		return info;
	}

	public String getKey() {
		return key;
	}
	
	public double getLatitud() {
		return latitud;
	}

	public double getLongitud() {
		return longitud;
	}

	public String getNombre() {
		return nombre;
	}

	public Proyecciones getProyecciones() {
		return proyecciones;
	}	 

	public void setIdioma(Language idioma) {
		this.idioma = idioma;
	}


	public void setInfo(String info) {
		this.info = info;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLatitud(double latitud) {
		this.latitud = latitud;
	}

	public void setLongitud(double longitud) {
		this.longitud = longitud;
	}
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setProyecciones(Proyecciones proyecciones)
	{
		this.proyecciones = proyecciones;
 	}

	@Override
	public String toString() {
		
		StringBuilder sBuilder = new StringBuilder();
		
		sBuilder.append(nombre).append("\n");
		sBuilder.append(info).append("\n");
		
		// Example: nombre "Cine A", info "Centro" and one screening of film "T" at "18:00 - 20:30"
		// give "Cine A\nCentro\n - T - 18:00 - 20:30\n\n".
		if(CollectionUtils.isEmpty(proyecciones) == false)
		{
			for (Proyeccion proyeccion : proyecciones) {
				
				// Screenings without a film are skipped, because calling getTitle on a null film
				// would fail.
				if( proyeccion.getPelicula() == null )
				{
					continue;
				}
				
				sBuilder.append(" - ")
						.append( proyeccion.getPelicula().getTitle() ).append(" - ")
						.append( proyeccion.getHoraSesion() ).append("\n");
				
			}
	
		}
		sBuilder.append("\n");
		
		return sBuilder.toString();
	}
}
