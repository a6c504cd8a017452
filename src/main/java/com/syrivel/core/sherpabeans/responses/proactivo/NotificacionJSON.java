/*
 * Plain bean for one notification: id, titular, contenido, idCategoria and labelEvento. Jackson
 * reads it and ignores unknown properties.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificacionJSON {

	private int id;
	private String titular;
	private String contenido;
	private int idCategoria;
	private String labelEvento;
	
	/**
	 * The no-argument constructor lets Jackson build the object first and fill it afterwards
	 * through the setters.
	 */
	public NotificacionJSON(){}
	
	public String getContenido() {
		return contenido;
	}
	public int getId() {
		return id;
	}
	public int getIdCategoria() {
		return idCategoria;
	}
	
	public String getLabelEvento() {
		return labelEvento;
	}
	
	public String getTitular() {
		return titular;
	}
	public void setContenido(String contenido) {
		this.contenido = contenido;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIdCategoria(int idCategoria) {
		this.idCategoria = idCategoria;
	}
	public void setLabelEvento(String labelEvento) {
		this.labelEvento = labelEvento;
	}
	public void setTitular(String titular) {
		this.titular = titular;
	}
	/**
	 * Sets all five fields in one call, with the values stored as given and none checked.
	 */
	public NotificacionJSON(int id, String titular, String contenido,
			int idCategoria, String labelEvento) {
		super();
		this.id = id;
		this.titular = titular;
		this.contenido = contenido;
		this.idCategoria = idCategoria;
		this.labelEvento = labelEvento;
	}
}
