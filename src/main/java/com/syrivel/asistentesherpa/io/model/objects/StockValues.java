/*
 * Immutable holder of a stock symbol, name and description, all set once in the constructor;
 * toString returns the name.
 */
package com.syrivel.asistentesherpa.io.model.objects;

public class StockValues {
	private final String symbol;
	private final String name;
	private final String desc;

	public StockValues(String symbol, String name, String desc) {
		this.symbol = symbol;
		this.name = name;
		this.desc = desc;
	}

	@Override
	public String toString() {
		return getName();
	}

	public String getSymbol() {
		return symbol;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
