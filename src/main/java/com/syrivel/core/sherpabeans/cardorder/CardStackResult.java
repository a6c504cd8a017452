/*
 * Holds two integers bound to the JSON keys "false" and "true", one number for each boolean
 * outcome of a condition.
 */
package com.syrivel.core.sherpabeans.cardorder;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CardStackResult {

	@JsonProperty("false")
	private int resultFalse;
	@JsonProperty("true")
	private int resultTrue;
	
	public CardStackResult() {
	}

	public int getResultFalse() {
		return resultFalse;
	}

	public int getResultTrue() {
		return resultTrue;
	}

	public void setResultFalse(int resultFalse) {
		this.resultFalse = resultFalse;
	}

	public void setResultTrue(int resultTrue) {
		this.resultTrue = resultTrue;
	}
	
	/**
	 * Copies both ints into an independent object, which is what lets CardStackCondition's copy
	 * constructor make a deep copy.
	 */
	public CardStackResult(CardStackResult toClone) {
		this.resultFalse = toClone.getResultFalse();
		this.resultTrue = toClone.getResultTrue();
	}
}
