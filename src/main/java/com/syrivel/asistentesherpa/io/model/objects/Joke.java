/*
 * Jackson bean for one joke. Five string fields are read from keys of the same names, unknown keys
 * are dropped, and there are no setters, so values come only from deserialization.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One joke of the "jokes" list in RespuestaJoke.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Joke {

    @JsonProperty("id")
    private String id;

    @JsonProperty("texto")
    private String texto;

    @JsonProperty("shareInfo")
    private String shareInfo;

    @JsonProperty("feedback")
    private String feedback;

    /**
     * Kept as a raw string. Any structure it holds is left for the reader to parse.
     */
    @JsonProperty("feedbackParams")
    private String feedbackParams;

    public String getId() {
        return id;
    }

    public String getTexto() {
        return texto;
    }

    public String getShareInfo() {
        return shareInfo;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }
}
