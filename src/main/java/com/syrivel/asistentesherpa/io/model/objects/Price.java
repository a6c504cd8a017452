/*
 * A plain holder for a price amount and currency, both kept as strings. The amount is never
 * parsed, so its format is whatever the caller supplies.
 */
package com.syrivel.asistentesherpa.io.model.objects;

public class Price {

	private String cantidad;
	private String currency;

	public Price() {
		super();
	}

	public String getCantidad() {
		return cantidad;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

}
