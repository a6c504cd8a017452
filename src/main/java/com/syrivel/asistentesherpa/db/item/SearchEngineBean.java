/*
 * Maps one search engine both to a row of the SearchEngine table through ActiveAndroid and to a
 * JSON object through Jackson, with each column and JSON property sharing the field's name.
 * Unknown JSON properties are ignored rather than failing the parse, and the static helpers read
 * or clear the whole table.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Bean que contiene la información necesaria para cada motor de búsqueda.
 */
@Table(name = "SearchEngine")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchEngineBean extends Model {

	/** Propiedades */
	@Column(name = "engineCode")
	@JsonProperty("engineCode")
	private String engineCode;

	@Column(name = "engineName")
	@JsonProperty("engineName")
	private String engineName;

	@Column(name = "engineURL")
	@JsonProperty("engineURL")
	private String engineURL;

	@Column(name = "engineIntent")
	@JsonProperty("engineIntent")
	private String engineIntent;

	@Column(name = "defaultEngine")
	@JsonProperty("defaultEngine")
	private boolean defaultEngine;


	/** Constructor */
	public SearchEngineBean() {
    	// Only name and URL start as empty strings; engineCode and engineIntent stay null and
    	// defaultEngine stays false until set, so code reading a fresh instance must allow for a
    	// null code and intent.
    	engineName = "";
    	engineURL = "";
	}


	/** Getters y Setters */
	public String getEngineCode() {
		return engineCode;
	}

	public void setEngineCode(String value) {
		engineCode = value;
	}

	public String getEngineName() {
		return engineName;
	}

	public void setEngineName(String value) {
		engineName = value;
	}

	public String getEngineURL() {
		return engineURL;
	}

	public void setEngineURL(String engineURL) {
		this.engineURL = engineURL;
	}

	public String getEngineIntent() {
		return engineIntent;
	}

	public void setEngineIntent(String value) {
		engineIntent = value;
	}

	public boolean isDefaultEngine() {
		return defaultEngine;
	}

	public void setDefaultEngine(boolean defaultEngine) {
		this.defaultEngine = defaultEngine;
	}


	/** Statics */
	public static List<SearchEngineBean> getAll() {
		// Returns every stored row with no filter or ordering applied.
		return new Select().from(SearchEngineBean.class).execute();
	}

	public static void deleteAll() {
		new Delete().from(SearchEngineBean.class).execute();
	}

}
