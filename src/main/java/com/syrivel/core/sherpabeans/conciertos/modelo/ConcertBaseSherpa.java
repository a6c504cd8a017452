/*
 * Holds the data of one concert as a mutable bean with a no-argument constructor and a getter and
 * setter for each field, for Jackson to fill from JSON and for subclasses such as ConcertSherpa to
 * extend. Lists are stored and returned by reference, so any caller holding one shares it with the
 * bean.
 */
package com.syrivel.core.sherpabeans.conciertos.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class ConcertBaseSherpa extends ContentItem {

	/** Conjunto de artistas que participan en el concierto. */
	private List<Object> artistas = new ArrayList<Object>();

	/** Conjunto de url con las imágenes. */
	private List<Object> imagenes = new ArrayList<Object>(3);
	/** Clave. */
	private String key;
	/** Nombre del concierto. */
	private String name = "";
	/** Intervalo de precios. */
	private PriceRange rangoPrecios = new PriceRange();
	/** Etiqueta informativa. */
	private String tag;
	/** Etiquetas. */
	private List<String> tags;
	/** Url de los tickets. */
	private String ticketsUrl;
	/** Url relacionada con el concierto. */
	private String url;

	public ConcertBaseSherpa() {
		super();
	}

	public List<Object> getArtistas() {
		return this.artistas;
	}

	public List<Object> getImagenes() {
		return this.imagenes;
	}

	/**
	 * @return clave.
	 */
	public String getKey() {
		return this.key;
	}

	/**
	 * @return nombre del concierto.
	 */
	public String getName() {
		return this.name;
	}

	public PriceRange getRangoPrecios() {
		return this.rangoPrecios;
	}

	public String getTag() {
		return this.tag;
	}

	public List<String> getTags() {
		return this.tags;
	}

	public String getTicketsUrl() {
		return this.ticketsUrl;
	}

	public String getUrl() {
		return this.url;
	}

	public void setArtistas(final List<Object> artistas) {
		this.artistas = artistas;
	}

	public void setImagenes(final List<Object> imagenes) {
		this.imagenes = imagenes;
	}

	public void setKey(final String key) {
		this.key = key;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setRangoPrecios(final PriceRange rangoPrecios) {
		this.rangoPrecios = rangoPrecios;
	}

	public void setTag(final String tag) {
		this.tag = tag;
	}

	public void setTags(final List<String> tags) {
		this.tags = tags;
	}

	public void setTicketsUrl(final String ticketsUrl) {
		this.ticketsUrl = ticketsUrl;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

}
