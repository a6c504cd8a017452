/*
 * Holds one step of a speech script as a string action name and a string payload, exposed only
 * through getters.
 */
package com.syrivel.core.sherpabeans.survey;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Unknown JSON properties are skipped during deserialization, so extra fields sent for a survey do
 * not cause an error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class EncuestaUsuarioIO {
	private String cabecera;
	private String cancelText;
	/**
	 * Boxed Long, so an absent duration stays null rather than becoming zero.
	 */
	private Long duration;
	/**
	 * Primitive int, so a missing id reads back as 0.
	 */
	private int idEncuesta;
	private String imageUrl;
	/**
	 * Untyped elements: Jackson binds each JSON object to a Map, each array to a List, and scalars
	 * to String, Number or Boolean.
	 */
	private List<Object> items;
	/**
	 * Stored as an int, not a boolean, so any integer value is kept as sent.
	 */
	private int showOtherOption;
	private String texto1;	
	private String type;	
	private String urlSearchOther;
	
	public String getCabecera() {
		return cabecera;
	}

	public String getCancelText() {
		return cancelText;
	}

	public Long getDuration() {
		return duration;
	}

	public int getIdEncuesta() {
		return idEncuesta;
	}

	public String getImageUrl() {
		return imageUrl;
	}
	public List<Object> getItems() {
		return items;
	}

	public int getShowOtherOption() {
		return showOtherOption;
	}


	public String getTexto1() {
		return texto1;
	}

	public String getType() {
		return type;
	}
	public String getUrlSearchOther() {
		return urlSearchOther;
	}

	public void setCabecera(String cabecera) {
		this.cabecera = cabecera;
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
	}
	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public void setIdEncuesta(int idEncuesta) {
		this.idEncuesta = idEncuesta;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setItems(List<Object> items) {
		this.items = items;
	}

	public void setShowOtherOption(int showOtherOption) {
		this.showOtherOption = showOtherOption;
	}

	public void setTexto1(String texto1) {
		this.texto1 = texto1;
	}
	public void setType(String type) {
		this.type = type;
	}

	public void setUrlSearchOther(String urlSearchOther) {
		this.urlSearchOther = urlSearchOther;
	}
}
