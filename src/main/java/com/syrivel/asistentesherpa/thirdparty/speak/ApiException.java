/*
 * Checked exception with no fields or message of its own.
 */
package com.syrivel.asistentesherpa.thirdparty.speak;

public class ApiException extends Exception {
    /**
	 * an SUID
	 */
	private static final long serialVersionUID = 1L;
}
