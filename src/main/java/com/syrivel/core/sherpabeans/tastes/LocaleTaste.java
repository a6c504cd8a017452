/*
 * Extends a taste record with a language id and a locale name. Equality and hashing come from the
 * parent and use only the item and user ids. Because the parent compares exact classes, a
 * LocaleTaste is never equal to a plain Taste.
 */
package com.syrivel.core.sherpabeans.tastes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LocaleTaste extends Taste {
	private int langId;
	private String localeName;

	/**
	 * Passes the shared fields to the parent constructor first, then sets the two locale fields.
	 */
	public LocaleTaste(int userId, int itemId, String itemName, int categoryId, int mode, int langId, String localeName) {
		super(userId, itemId, itemName, categoryId, mode);
		this.langId = langId;
		this.localeName = localeName;
	}

	public int getLangId() {
		return langId;
	}

	public String getLocaleName() {
		return localeName;
	}

	public void setLangId(int langId) {
		this.langId = langId;
	}

	public void setLocaleName(String localeName) {
		this.localeName = localeName;
	}

}
