/*
 * Holds the available languages as an untyped list, together with the selected language's ID, set
 * field by field or through the two-argument constructor.
 */
package com.syrivel.core.sherpabeans.config;

import java.util.List;

public class LanguagesConfig {

	/** Conjunto tipado de los idiomas disponibles. */
	private List<Object> languages;
	/** ID del idioma seleccionado. */
	private int selected;

	public LanguagesConfig() {
		super();
	}

	public List<Object> getLanguages() {
		return this.languages;
	}

	public int getSelected() {
		return this.selected;
	}

	public void setLanguages(final List<Object> languages) {
		this.languages = languages;
	}

	public void setSelected(final int selected) {
		this.selected = selected;
	}

	public LanguagesConfig(final List<Object> languages, final int selected) {
		super();
		this.languages = languages;
		this.selected = selected;
	}
}
