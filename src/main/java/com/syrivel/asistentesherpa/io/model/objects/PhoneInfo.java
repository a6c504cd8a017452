/*
 * Jackson maps a JSON object onto this class for a message or call. It carries recipient name or
 * list, body, subject, phone number, email address, action and an automatic-ASR flag. The JSON
 * keys are the Spanish names in the annotations, and setters let the values be filled or changed
 * in code.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * JSON keys with no matching field are skipped, so extra keys in the input do not cause a parse
 * failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneInfo {

	@JsonProperty("destinatario")
	private String destinatario;

	/**
	 * The list is stored and returned as the same reference, so changes made by a caller show up
	 * here.
	 */
	@JsonProperty("destinatarioArray")
	private List<String> destinatarioArray;

	@JsonProperty("cuerpo")
	private String cuerpo;

	@JsonProperty("numDestinatario")
	private String numDestinatario;

	@JsonProperty("mailDestinatario")
	private String mailDestinatario;

	@JsonProperty("accion")
	private String accion;

	@JsonProperty("asunto")
	private String asunto;

	/**
	 * The JSON key is "autoASR", not the field name, and when the key is absent the flag stays
	 * false.
	 */
	@JsonProperty("autoASR")
	private boolean autoAsr;

	public String getDestinatario() {
		return destinatario;
	}

	public void setDestinatario(String destinatario) {
		this.destinatario = destinatario;
	}

	public List<String> getDestinatarioArray() {
		return destinatarioArray;
	}

	public void setDestinatarioArray(List<String> destinatarioArray) {
		this.destinatarioArray = destinatarioArray;
	}

	public String getCuerpo() {
		return cuerpo;
	}

	public void setCuerpo(String cuerpo) {
		this.cuerpo = cuerpo;
	}

	public String getNumDestinatario() {
		return numDestinatario;
	}

	public void setNumDestinatario(String numDestinatario) {
		this.numDestinatario = numDestinatario;
	}

	public String getMailDestinatario() {
		return mailDestinatario;
	}

	public void setMailDestinatario(String mailDestinatario) {
		this.mailDestinatario = mailDestinatario;
	}

	public String getAccion() {
		return accion;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}
	public String getAsunto() {
		return asunto;
	}

	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}

	public boolean isAutoAsr() {
		return autoAsr;
	}

	public void setAutoAsr(boolean autoAsr) {
		this.autoAsr = autoAsr;
	}
}
