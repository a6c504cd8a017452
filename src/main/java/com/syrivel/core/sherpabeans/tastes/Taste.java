/*
 * Records a user's preference for one catalogued item, with its category, name and a mode value.
 * Two tastes are equal when they share item id and user id, whatever their category, name or mode.
 */
package com.syrivel.core.sherpabeans.tastes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Taste {
	private int categoryId;
	private int itemId;
	private String itemName;
	private int mode;
	private int userId;

	public Taste() { }

	public Taste(int userId, int itemId, String itemName, int categoryId, int mode) {
		this.userId = userId;
		this.itemId = itemId;
		this.itemName = itemName;
		this.categoryId = categoryId;
		this.mode = mode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a base Taste with the same ids.
		if (getClass() != obj.getClass())
			return false;
		Taste other = (Taste) obj;
		return other.getItemId() == itemId && other.getUserId() == userId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getMode() {
		return mode;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * Hashes the same two ids that equals compares, so equal tastes share a hash; for itemId 5 and
	 * userId 7 the result is 31*(31*1+5)+7 = 1123. Changing either id after adding a taste to a
	 * hash-based collection changes its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + itemId;
		result = prime * result + userId;
		return result;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Shows only the item id and name; user, category and mode are omitted.
	 */
	@Override
	public String toString() {
		return "Taste [itemId=" + itemId + ", itemName=" + itemName + "]";
	}
}
