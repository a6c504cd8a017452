/*
 * Top-level JSON reply that Jackson maps into a Contexto under "context" and an ErrorRespuesta
 * under "error", ignoring all other properties. Either field is null when its property is absent,
 * so callers have to check both.
 */
package com.syrivel.asistentesherpa.io.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import pa.sher.common.network.model.ErrorRespuesta;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaFrontal {

    @JsonProperty("context")
    private Contexto context;

    @JsonProperty("error")
    private ErrorRespuesta error;

    public ErrorRespuesta getError() {
        return error;
    }

    public void setError(final ErrorRespuesta error) {
        this.error = error;
    }

    public Contexto getContext() {
        return context;
    }

    public void setContext(final Contexto context) {
        this.context = context;
    }
}
