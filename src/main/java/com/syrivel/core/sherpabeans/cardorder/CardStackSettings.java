/*
 * Base settings for a card stack, bound from JSON: id, weight, extended flag, min, max and an
 * optional condition. Field initializers supply the values for keys the JSON leaves out. The copy
 * constructor duplicates a settings object, giving the copy its own condition.
 */
package com.syrivel.core.sherpabeans.cardorder;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardStackSettings {

	/**
	 * Defaults when the JSON omits a key: stackId -1, weight Integer.MAX_VALUE and extended false.
	 * Min and max fall to 0.
	 */
	@JsonProperty("stackId")
	private int stackId = -1;
	@JsonProperty("weight")
	private int weight = Integer.MAX_VALUE;
	@JsonProperty("extended")
	private boolean extended = false;
	@JsonProperty("max")
	private int max;
	@JsonProperty("min")
	private int min;
	@JsonProperty("condition")
	private CardStackCondition condition;
	
	public CardStackSettings() {
		
	}

	public CardStackCondition getCondition() {
		return condition;
	}

	public boolean getExtended() {
		return extended;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public int getStackId() {
		return stackId;
	}

	public int getWeight() {
		return weight;
	}

	public void setCondition(CardStackCondition condition) {
		this.condition = condition;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setStackId(int stackId) {
		this.stackId = stackId;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}	
	
	/**
	 * Subclasses such as CardStack call this through super, so every inherited field must be
	 * copied here for their copies to be complete.
	 */
	public CardStackSettings(CardStackSettings toClone) {
		this.stackId = toClone.getStackId();
		this.max = toClone.getMax();
		this.weight = toClone.getWeight();
		this.min = toClone.getMin();
		if (toClone.getCondition() == null) {
			condition = null;
		} else {
			condition = new CardStackCondition(toClone.getCondition());
		}
		this.extended = toClone.getExtended();
	}
}
