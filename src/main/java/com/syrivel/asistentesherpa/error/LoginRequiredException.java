/*
 * Checked exception type carrying no fields or message of its own.
 */
package com.syrivel.asistentesherpa.error;

public class LoginRequiredException extends Exception {
}
