/*
 * Checked exception that does not extend ApiException, so catching ApiException misses it.
 */
package com.syrivel.asistentesherpa.thirdparty.speak;

public class InvalidApiKeyException extends Exception {

	/**
	 * An SUID
	 */
	private static final long serialVersionUID = 1L;

}
