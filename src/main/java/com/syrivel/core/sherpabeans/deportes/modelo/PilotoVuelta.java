/*
 * Holds a driver's name and a lap time as two plain strings; neither is parsed or checked, so the
 * lap time keeps whatever format the setter received.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

public class PilotoVuelta {

    private String nombrePiloto;
    private String tiempoVuelta;

    public String getNombrePiloto() {
        return nombrePiloto;
    }

    public String getTiempoVuelta() {
        return tiempoVuelta;
    }

    public void setNombrePiloto(String nombrePiloto) {
        this.nombrePiloto = nombrePiloto;
    }

    public void setTiempoVuelta(String tiempoVuelta) {
        this.tiempoVuelta = tiempoVuelta;
    }
}
