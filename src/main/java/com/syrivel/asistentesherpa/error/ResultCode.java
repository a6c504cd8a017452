/*
 * Enumerates result outcomes, each pairing a numeric code with a text label and a retryable flag
 * set by the constructor.
 */
package com.syrivel.asistentesherpa.error;

public enum ResultCode {

	SUCCESS(0, "OK", true),
	TIMEOUT(1001, "TIMEOUT", true),
	BAD_RESPONSE(1002, "BAD RESPONSE", false),
	GENERAL(1003, "GENERAL", false);
	private int code;
	private String message;
	private boolean retryable;

	private ResultCode(int code, String message, boolean retryable) {
		this.code = code;
		this.message = message;
		this.retryable = retryable;
	}

}
