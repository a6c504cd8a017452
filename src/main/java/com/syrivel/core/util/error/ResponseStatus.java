/*
 * Lists four response outcomes, each declared with a numeric code, a label and a boolean flag.
 */
package com.syrivel.core.util.error;

public enum ResponseStatus {
	
	SUCCESS(0, "OK", true),
	TIMEOUT(1001, "TIMEOUT", true),
	BAD_RESPONSE(1002, "BAD RESPONSE", false),
	GENERAL(1003, "GENERAL", false);


	ResponseStatus(int errorCode, String message, boolean internalErrorCode) {

	
	}

}
