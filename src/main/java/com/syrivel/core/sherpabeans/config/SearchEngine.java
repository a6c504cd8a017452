package com.syrivel.core.sherpabeans.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One search engine offered by the configuration: id, name, search URL and the intent that opens it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchEngine {

	private int id;
	private String name;
	private String url;
	private String intent;

	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getUrl() {
		return this.url;
	}

	public String getIntent() {
		return this.intent;
	}
}
