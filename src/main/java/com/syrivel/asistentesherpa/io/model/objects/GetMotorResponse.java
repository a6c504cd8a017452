/*
 * Wraps the list of Grand Prix entries found under the JSON "grandPrix" key, ignoring unknown
 * keys. Jackson or the one-argument constructor sets the list.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetMotorResponse {

    @JsonProperty("grandPrix")
    private List<GrandPrix> grandPrix;

    /**
     * @return the grandPrix
     */
    public List<GrandPrix> getGrandPrix() {
        return grandPrix;
    }

    public GetMotorResponse(final List<GrandPrix> grandPrix) {
        super();
        this.grandPrix = grandPrix;
    }

    /**
     * Gives Jackson the no-argument constructor it needs. grandPrix stays null until it is filled.
     */
    public GetMotorResponse() {
        super();
    }
}
