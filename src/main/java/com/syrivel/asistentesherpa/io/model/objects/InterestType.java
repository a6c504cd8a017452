/*
 * Holds an interest's id and display name. It is built either directly from two strings or from a
 * JSON object whose "itemId" and "localeName" values are read.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.syrivel.asistentesherpa.logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class InterestType {

	private static final String JSON_ID = "itemId";
	private static final String JSON_NAME = "localeName";

	public InterestType(final JSONObject restResponse) {
		// Empty-string defaults survive a parse failure. If getString throws on the first key,
		// both fields stay empty; if only the second key fails, the id is kept.
		String id = "";
		String nombre = "";
		try {
			id = restResponse.getString(JSON_ID);
			nombre = restResponse.getString(JSON_NAME);
		} catch (JSONException error) {
			AppLog.errorWithThrowable("FoodType", error);
		}
		this.id = id;
		this.name = nombre;
	}

	private final String id;

	private final String name;

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// String conversion yields the display name, so printing the object shows its name.
		return getName();
	}

	public InterestType(final String id, final String name) {
		super();
		this.id = id;
		this.name = name;
	}
}
