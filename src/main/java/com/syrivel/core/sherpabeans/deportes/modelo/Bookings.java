/*
 * Serializable wrapper around a list of EventoSherpa, exposed through getSub and setSub; the list
 * reference is stored and returned as given.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.List;

public class Bookings implements Serializable {

    private static final long serialVersionUID = 7485791214077293112L;

    /**
     * Serialized along with this object, so the list and its elements must themselves be
     * serializable, or writing throws NotSerializableException.
     */
    private List<EventoSherpa> bookings;

    public List<EventoSherpa> getSub() {
        return this.bookings;
    }

    public void setSub(final List<EventoSherpa> bookings) {
        this.bookings = bookings;
    }

}
