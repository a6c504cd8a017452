/*
 * Describes a catalogued item by id, category and name. Every field is final and set once in the
 * constructor, and there are no setters.
 */
package com.syrivel.core.sherpabeans.tastes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Lets Jackson skip unknown JSON properties when reading this type.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class TasteItem {
	private final int itemId;
	private final int categoryId;
	private final String name;

	public TasteItem(final int itemId, final int categoryId, final String name) {
		this.itemId = itemId;
		this.categoryId = categoryId;
		this.name = name;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}
}
