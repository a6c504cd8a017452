/*
 * Contract for objects that report whether their work has been aborted.
 */
package com.syrivel.asistentesherpa.io.http;

public interface Abortable {
	boolean isAborted();
}
