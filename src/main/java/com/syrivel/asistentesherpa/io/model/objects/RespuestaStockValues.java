/*
 * Pairs an optional ErrorJson with a list of StockValue entities for JSON exchange, skipping
 * unknown keys on read.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.entity.StockValue;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

/**
 * Respuesta con los Stock Values
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaStockValues {

	@JsonProperty("error")
	private ErrorJson error;
	/**
	 * The JSON key is "companies" although the field and accessors use stockValues, so renaming
	 * either side changes the wire format; the list is null until set.
	 */
	@JsonProperty("companies")
	private List<StockValue> stockValues;

	public RespuestaStockValues() {
	}

	public ErrorJson getError() {
		return error;
	}

	public List<StockValue> getStockValues() {
		return stockValues;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}

	public void setStockValues(List<StockValue> stockValues) {
		this.stockValues = stockValues;
	}

}
