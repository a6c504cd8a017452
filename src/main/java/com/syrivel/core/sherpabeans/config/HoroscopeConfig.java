/*
 * Pairs the list of horoscope signs with the ID of the selected one, set either through the
 * no-argument constructor and setters or all at once.
 */
package com.syrivel.core.sherpabeans.config;

import java.util.List;

public class HoroscopeConfig {

	/** Conjunto con todos los horóscopos posibles. */
	private List<HoroscopeSign> horoscopes;
	/** ID del horóscopo seleccionado. */
	private Integer selected;

	public HoroscopeConfig() {
		super();
	}

	public List<HoroscopeSign> getHoroscopes() {
		return this.horoscopes;
	}

	public Integer getSelected() {
		return this.selected;
	}

	public void setHoroscopes(final List<HoroscopeSign> horoscopes) {
		this.horoscopes = horoscopes;
	}

	public void setSelected(final Integer selected) {
		this.selected = selected;
	}

	public HoroscopeConfig(final List<HoroscopeSign> horoscopes, final Integer selected) {
		super();
		this.horoscopes = horoscopes;
		this.selected = selected;
	}

}
