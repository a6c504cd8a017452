/*
 * Carries one day's sports data from a JSON response: cycling classifications and live stages,
 * medal tables, matches, an error object and a notification count. Jackson fills each field from
 * its snake_case or Spanish key and ignores unknown keys. Only the error, the notification count
 * and the matches have setters. The cycling lists and medal tables are filled only through their
 * annotated fields.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.deportes.modelo.Medallero;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingLive;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import pa.sher.common.network.model.SportMatchBackend;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatosEventosDeportivosToday {

    @JsonProperty("cycling_classifications")
    private List<CyclingClassification> cyclingRacesClassification;

    @JsonProperty("cycling_live")
    private List<CyclingLive> cyclingRacesLive;

    /**
     * Starts as an empty ErrorJson, so getError is non-null when the payload has no "error" key.
     * An explicit JSON null or setError(null) can still make it null.
     */
    @JsonProperty("error")
    private ErrorJson error = new ErrorJson();

    @JsonProperty("medalleros")
    private List<Medallero> medalleros;

    /**
     * Primitive int, so a missing "notificaciones" key reads as 0.
     */
    @JsonProperty("notificaciones")
    private int notificaciones;

    @JsonProperty("partidos")
    private List<SportMatchBackend> partidos;

    /**
     * Lists without defaults stay null, not empty, when their key is absent, so callers must check
     * before iterating.
     */
    public List<CyclingClassification> getCyclingRacesClassification() {
        return cyclingRacesClassification;
    }

    public List<CyclingLive> getCyclingRacesLive() {
        return cyclingRacesLive;
    }

    public ErrorJson getError() {
        return error;
    }

    public List<Medallero> getMedalleros() {
        return medalleros;
    }

    public int getNotificaciones() {
        return notificaciones;
    }

    public List<SportMatchBackend> getPartidos() {
        return partidos;
    }

    public void setError(final ErrorJson errorBean) {
        error = errorBean;
    }

    public void setNotificaciones(final int notificaciones) {
        this.notificaciones = notificaciones;
    }

    public void setPartidos(final List<SportMatchBackend> partidos) {
        this.partidos = partidos;
    }
}
