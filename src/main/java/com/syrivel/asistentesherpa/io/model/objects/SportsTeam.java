/*
 * Sports team built from an org.json object with the keys id, nombre and idCategoria; toString
 * returns the name.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.syrivel.asistentesherpa.log.SherpaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SportsTeam {
	private static final String JSON_CATEGORY_ID = "idCategoria";
	private static final String JSON_ID = "id";
	private static final String JSON_NAME = "nombre";

	private int code;
	private String name;
	private int categoryId;

	public SportsTeam() { }

	public SportsTeam(JSONObject jsonTeam) {
		// Keys are read in this order and reading stops at the first missing or mistyped one; the
		// error is logged, not thrown, so the later fields keep their defaults, for example a
		// missing nombre leaves name null and categoryId 0.
		try {
			code = jsonTeam.getInt(JSON_ID);
			name = jsonTeam.getString(JSON_NAME);
			categoryId = jsonTeam.getInt(JSON_CATEGORY_ID);
		} catch (JSONException e) {
			SherpaLog.logError("Error parsing SportsTeam JSON", e);
		}
	}

	@Override
	public String toString() {
		return getName();
	}

	public String getName() {
		return name;
	}

	public int getCode() {
		return code;
	}

	public int getCategoryId() {
		return categoryId;
	}
}
