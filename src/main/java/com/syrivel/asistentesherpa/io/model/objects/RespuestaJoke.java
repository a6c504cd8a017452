/*
 * Holds a list of jokes and an error object read from JSON, ignoring unknown keys. Both fields can
 * also be set directly.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaJoke {

    /**
     * Unlike the other wrappers that default their error, this field has no default and is null
     * when the payload lacks it.
     */
    @JsonProperty("error")
    private ErrorJson error;

    @JsonProperty("jokes")
    private List<Joke> jokes;

    public ErrorJson getError() {
        return error;
    }

    public List<Joke> getJokes() {
        return jokes;
    }

    public void setError(final ErrorJson error) {
        this.error = error;
    }

    public void setJokes(final List<Joke> jokes) {
        this.jokes = jokes;
    }
}
