/*
 * One entry of a card stack, bound from JSON: a card type, an optional importance flag, and an
 * item count that defaults to Integer.MAX_VALUE when "items" is absent.
 */
package com.syrivel.core.sherpabeans.cardorder.v3;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardConfig {

	@JsonProperty("cardType")
	private int cardType;
	/**
	 * This is a boxed Boolean, so it stays null when "important" is absent instead of becoming
	 * false.
	 */
	@JsonProperty("important")
	private Boolean isImportant;
	@JsonProperty("items")
	private int numItems = Integer.MAX_VALUE;
	
	public int getCardType() {
		return cardType;
	}
	
	public int getNumItems() {
		return numItems;
	}
	
	public Boolean isImportant() {
		return isImportant;
	}
	
	public void setCardType(int cardType) {
		this.cardType = cardType;
	}
	
	public void setImportant(Boolean isImportant) {
		this.isImportant = isImportant;
	}
	
	public void setNumItems(int numItems) {
		this.numItems = numItems;
	}
}
