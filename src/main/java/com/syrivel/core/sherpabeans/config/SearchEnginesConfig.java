/*
 * Holds the search engines on offer and the selected one's ID; Jackson ignores unknown JSON
 * properties.
 */
package com.syrivel.core.sherpabeans.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.LinkedList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchEnginesConfig {

	/** Lista enlazada con los buscadores disponibles. */
	private List<SearchEngine> searchEngines;
	/** ID del buscador seleccionado. */
	private int selected;

	/**
	 * Starts with an empty linked list and selection 0, so getSearchEngines returns an empty list
	 * rather than null until a setter replaces it.
	 */
	public SearchEnginesConfig() {
		super();
		this.searchEngines = new LinkedList<SearchEngine>();
		this.selected = 0;
	}

	public List<SearchEngine> getSearchEngines() {
		return this.searchEngines;
	}

	public int getSelected() {
		return this.selected;
	}

	public void setSearchEngines(final List<SearchEngine> searchEngines) {
		this.searchEngines = searchEngines;
	}

	public void setSelected(final int selected) {
		this.selected = selected;
	}

	/**
	 * Constructor con parámetros.
	 */
	public SearchEnginesConfig(final List<SearchEngine> searchEngines, final int selected) {
		super();
		// Keeps the given list by reference, and it may be null, unlike with the no-argument
		// constructor.
		this.searchEngines = searchEngines;
		this.selected = selected;
	}

}
