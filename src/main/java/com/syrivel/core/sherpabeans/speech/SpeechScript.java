/*
 * Groups an ordered list of script actions under a category and an id, exposed only through
 * getters.
 */
package com.syrivel.core.sherpabeans.speech;

import java.util.ArrayList;
import java.util.List;

public class SpeechScript {

	/**
	 * Starts as an empty list, so a script with no steps yields an empty list.
	 */
	private List<ScriptAction> actions = new ArrayList<ScriptAction>();
	private String category;
	private String id;

	public List<ScriptAction> getActions() {
		return actions;
	}

	public String getCategory() {
		return category;
	}

	public String getId() {
		return id;
	}

}
