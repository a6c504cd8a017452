/*
 * Holds one team's row in a medal table: team name, crest image URL, gold, silver and bronze
 * counts, plus pto and total. Unknown JSON properties are ignored during deserialization.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MedallasPorEquipo {
	private int bronce;
	private String name;
	private int oro;
	private int plata;
	private int pto;
	private int total;
	private String urlEscudo;

	public int getBronce() {
		return bronce;
	}

	public String getName() {
		return name;
	}

	public int getOro() {
		return oro;
	}

	public int getPlata() {
		return plata;
	}

	public int getPto() {
		return pto;
	}

	/**
	 * Returns the stored total as it was set; nothing here computes it from oro, plata and bronce.
	 */
	public int getTotal() {
		return total;
	}

	public String getUrlEscudo() {
		return urlEscudo;
	}

	public void setBronce(int bronce) {
		this.bronce = bronce;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOro(int oro) {
		this.oro = oro;
	}

	public void setPlata(int plata) {
		this.plata = plata;
	}

	public void setPto(int pto) {
		this.pto = pto;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setUrlEscudo(String urlEscudo) {
		this.urlEscudo = urlEscudo;
	}

}
