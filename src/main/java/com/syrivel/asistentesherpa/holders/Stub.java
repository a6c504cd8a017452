package com.syrivel.asistentesherpa.holders;

/**
 * Holds no state. Its only method throws for either argument.
 */
public class Stub {

    public void setEnabled( boolean value ) {

        // Always fails with a NullPointerException.
        throw null;
    }
}
