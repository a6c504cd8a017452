/*
 * Holds a list of EventoSherpa events, null until set, stored and returned by reference.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class Scores {

    private List<EventoSherpa> eventos;

    public List<EventoSherpa> getEventos() {
        return eventos;
    }

    public void setEventos(List<EventoSherpa> eventos) {
        this.eventos = eventos;
    }
}
