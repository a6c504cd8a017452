/*
 * Checked exception type with no fields or constructors of its own.
 */
package com.syrivel.asistentesherpa.error;

public class SpeechCloudException extends Exception {
    private static final long serialVersionUID = 2449496600985023578L;
}
