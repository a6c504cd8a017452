/*
 * One horoscope sign as a numeric ID and a name, filled by setters or by the two-argument
 * constructor; Jackson ignores unknown JSON properties.
 */
package com.syrivel.core.sherpabeans.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HoroscopeSign {

	/**
	 * Reads 0 until it is set.
	 */
	private int idHoroscope;
	private String name;

	public HoroscopeSign() {
		super();
	}

	public int getIdHoroscope() {
		return this.idHoroscope;
	}

	public String getName() {
		return this.name;
	}

	public void setIdHoroscope(final int idHoroscope) {
		this.idHoroscope = idHoroscope;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public HoroscopeSign(final int idHoroscope, final String name) {
		super();
		this.idHoroscope = idHoroscope;
		this.name = name;
	}

}
