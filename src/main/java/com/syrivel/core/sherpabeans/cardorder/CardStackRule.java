/*
 * Holds one card-ordering rule for a stack, with each field mapped to a same-named JSON property
 * by Jackson annotations; a copy constructor duplicates a rule along with its condition.
 */
package com.syrivel.core.sherpabeans.cardorder;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardStackRule {

	@JsonProperty("stackId")
	private int stackId;

	@JsonProperty("weight")
	private int weight;

	@JsonProperty("min")
	private int min;

	@JsonProperty("max")
	private int max;

	@JsonProperty("extended")
	private boolean extended;
	
	@JsonProperty("condition")
	private CardStackCondition condition;
	
	/**
	 * Marks the stack as unset with -1 and the weight as Integer.MAX_VALUE; min and max stay 0
	 * unless set.
	 */
	public CardStackRule() {
		super();
		
		this.stackId = -1;
		this.weight = Integer.MAX_VALUE;
		this.extended = false;
	}
	
	public CardStackRule(CardStackRule otherRule) {
		super();
		this.stackId = otherRule.getStackId();
		this.max = otherRule.getMax();
		this.weight = otherRule.getWeight();
		this.min = otherRule.getMin();
		// Builds a new CardStackCondition from the other rule's condition instead of sharing the
		// reference; a null condition stays null.
		if (otherRule.getCondition() == null) this.condition = null;
		else this.condition = new CardStackCondition(otherRule.getCondition());
		this.extended = otherRule.getExtended();
	}
	
	public int getStackId() {
		return this.stackId;
	}

	public void setStackId(int stackId) {
		this.stackId = stackId;
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * May be null, either by default or when copied from a rule that had no condition.
	 */
	public CardStackCondition getCondition() {
		return condition;
	}

	public void setCondition(CardStackCondition condition) {
		this.condition = condition;
	}

	public boolean getExtended() {
		return extended;
	}

	public void setExtended(boolean extended) {
		this.extended = extended;
	}

	
}
