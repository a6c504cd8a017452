/*
 * Wraps round standings and an error object read from JSON, with unknown keys ignored. Both fields
 * can be replaced through setters after deserialisation.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.db.model.RoundStandings;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DatosJornadasToday {

    /**
     * Left null when "clasificaciones" is missing from the payload.
     */
    @JsonProperty("clasificaciones")
    private List<RoundStandings> clasificaciones;

    /**
     * Defaults to an empty ErrorJson, so a payload without "error" still yields a non-null
     * getError result.
     */
    @JsonProperty("error")
    private ErrorJson error = new ErrorJson();

    public List<RoundStandings> getClasificaciones() {
        return clasificaciones;
    }

    public ErrorJson getError() {
        return error;
    }

    public void setClasificaciones(List<RoundStandings> clasificaciones) {
        this.clasificaciones = clasificaciones;
    }

    public void setError(final ErrorJson error) {
        this.error = error;
    }
}
