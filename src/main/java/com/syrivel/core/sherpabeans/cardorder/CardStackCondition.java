/*
 * Holds a function name and its CardStackResult, both read from JSON, and offers a copy
 * constructor.
 */
package com.syrivel.core.sherpabeans.cardorder;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardStackCondition {

	@JsonProperty("function")
	private String function;
	@JsonProperty("result")
	private CardStackResult result;
	
	public CardStackCondition() {
	}

	public String getFunction() {
		return function;
	}

	public CardStackResult getResult() {
		return result;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public void setResult(CardStackResult result) {
		this.result = result;
	}
	
	/**
	 * Shares the immutable function string but builds a new result, so setting numbers on one
	 * copy's result leaves the other's alone. Null fields stay null.
	 */
	public CardStackCondition(CardStackCondition toClone) {
		if (toClone.getFunction() == null) {
			function = null;
		} else {
			function = toClone.getFunction();
		}
		if (toClone.getResult() == null) {
			result = null;
		} else {
			result = new CardStackResult(toClone.getResult());
		}
	}
}
