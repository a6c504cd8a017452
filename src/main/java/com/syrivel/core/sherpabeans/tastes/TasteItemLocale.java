/*
 * Extends an item description with an image link, a language id and a locale name. All fields are
 * final and set only by the constructor, so an instance cannot change after creation.
 */
package com.syrivel.core.sherpabeans.tastes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class TasteItemLocale extends TasteItem {
	private final String imageUrl;
	private final int langId;
	private final String localeName;

	/**
	 * Passes the base fields to the parent constructor first; the three locale fields are then
	 * assigned in an order that does not matter.
	 */
	public TasteItemLocale(final int itemId, final int categoryId, final String name, final String imageUrl, final int langId, final String localeName) {
		super(itemId, categoryId, name);
		this.langId = langId;
		this.localeName = localeName;
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getLangId() {
		return langId;
	}

	public String getLocaleName() {
		return localeName;
	}
}
