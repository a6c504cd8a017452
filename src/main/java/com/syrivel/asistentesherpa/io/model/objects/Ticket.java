/*
 * Holds a purchase ticket's vendor, tracking URL, raw price text, two integer fields named maket
 * and subaff, and a structured Price, all exchanged as JSON with unknown keys skipped.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Contiene la información de un ticket de compra
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ticket {

	@JsonProperty("maket")
	private int maket;
	@JsonProperty("priceRaw")
	private String priceRaw;
	@JsonProperty("subaff")
	private int subaff;
	@JsonProperty("ticketVendor")
	private String ticketVendor;
	@JsonProperty("trackingURL")
	private String trackingURL;
	/**
	 * Final, created with the ticket and without a setter: callers change the price by mutating
	 * the object returned by getPrecio, and the raw price string is kept separately without being
	 * parsed into it here.
	 */
	@JsonProperty("precio")
	private final Price precio = new Price();

	public Ticket() {
	}

	public int getMaket() {
		return maket;
	}

	public Price getPrecio() {
		return precio;
	}

	public String getPriceRaw() {
		return priceRaw;
	}

	public int getSubaff() {
		return subaff;
	}

	public String getTicketVendor() {
		return ticketVendor;
	}

	public String getTrackingURL() {
		return trackingURL;
	}

	public void setMaket(int maket) {
		this.maket = maket;
	}

	public void setPriceRaw(String priceRaw) {
		this.priceRaw = priceRaw;
	}

	public void setSubaff(int subaff) {
		this.subaff = subaff;
	}

	public void setTicketVendor(String ticketVendor) {
		this.ticketVendor = ticketVendor;
	}

	public void setTrackingURL(String trackingURL) {
		this.trackingURL = trackingURL;
	}

}
