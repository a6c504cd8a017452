/*
 * Holds the fields shared by every event: a code, a text, a minute and an extra minute. Code and
 * text start empty and the minutes at 0. The copying constructor lets subclasses carry these four
 * values over from another instance.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventoSherpaBase implements Serializable {

	private static final long serialVersionUID = -2219377182346757988L;

	private String codigo = "";
	private int minuto;
	private int minutoExtra;
	private String text = "";

	public EventoSherpaBase() {}

	public String getCodigo() {
		return codigo;
	}

	public int getMinuto() {
		return minuto;
	}

	public int getMinutoExtra() {
		return minutoExtra;
	}

	public String getText() {
		return text;
	}

	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	public void setMinuto(final int minuto) {
		this.minuto = minuto;
	}

	public void setMinutoExtra(final int minutoExtra) {
		this.minutoExtra = minutoExtra;
	}

	public void setText(final String text) {
		this.text = text;
	}

	/**
	 * Creates a new instance of EventoSherpaBase copying the given one
	 */
	public EventoSherpaBase(final EventoSherpaBase eventoBase) {
		// Reads through the getters, so a subclass overriding them changes what is copied; a null
		// eventoBase throws NullPointerException.
		codigo = eventoBase.getCodigo();
		text = eventoBase.getText();
		minuto = eventoBase.getMinuto();
		minutoExtra = eventoBase.getMinutoExtra();
	}
}
