/*
 * Holds one string value, asistencia, through a getter and setter; it is null until set.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class Aforo {

    private String asistencia;

    public String getAsistencia() {
        return asistencia;
    }

    public void setAsistencia(final String asistencia) {
        this.asistencia = asistencia;
    }

}
