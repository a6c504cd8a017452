/*
 * Holds one voice recognition record: raw audio bytes, recognized text lines, user, language,
 * country and a length value. The byte array is copied on the way in.
 */
package com.syrivel.asistentesherpa.io.model.entidades;

import java.util.List;

public class DatosReconocedorCustom {

	private byte[] mensajeVoz;
	private List<String> resultadoTexto;
	private String usuario;
	private String idioma;
	private String pais;
	private int longitud;
	
	/**
	 * Takes longitud before pais, unlike the field order, and stores longitud as given rather than
	 * taking it from the array. A null array throws NullPointerException at clone.
	 */
	public DatosReconocedorCustom(byte[] mensajeVoz, List<String> resultadoTexto, String usuario, String idioma, int longitud, String pais) {
		this.mensajeVoz = mensajeVoz.clone();
		this.resultadoTexto = resultadoTexto;
		this.usuario = usuario;
		this.idioma = idioma;
		this.pais = pais;
		this.longitud = longitud;
	}

	public String getIdioma() {
		return idioma;
	}

	public int getLongitud() {
		return longitud;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes reach this object.
	 */
	public byte[] getMensajeVoz() {
		return mensajeVoz;
	}

	public String getPais() {
		return pais;
	}

	public List<String> getResultadoTexto() {
		return resultadoTexto;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setIdioma(String idioma) {
		this.idioma = idioma;
	}

	public void setLongitud(int longitud) {
		this.longitud = longitud;
	}

	public void setMensajeVoz(byte[] mensajeVoz) {
		this.mensajeVoz = mensajeVoz.clone();
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public void setResultadoTexto(List<String> resultadoTexto) {
		this.resultadoTexto = resultadoTexto;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
}
