package com.syrivel.core.util.flag;

/**
 * Lo mismo que un flag tipo boolean pero con valor por defecto. Si no se le pasa valor, es
 * falso. Esta clase es inmutable como un booleano.
 */
public class BooleanFlag {

    /** Valor del flag, que por defecto es false */
    private boolean value = false;

    /** Constructor vacio */
    public BooleanFlag() {

    }

    /** Constructor que carga con un valor */
    public BooleanFlag(final boolean value) {
        // The value is never changed after construction.
        this.value = value;
    }

    /** Devuelve el boolean */
    public boolean getValue() {
        // A flag built with the empty constructor returns false.
        return value;
    }
}
