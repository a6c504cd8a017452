/*
 * Response carrying a single boolean flag, tiene, exposed through isTiene and setTiene.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaTieneSuscripcionesFutbolJSON extends Respuesta {

    private boolean tiene;

    /**
     * This is the only constructor and it requires the flag, so there is no no-argument way to
     * create the response.
     */
    public RespuestaTieneSuscripcionesFutbolJSON(boolean tiene) {
        this.tiene = tiene;
    }

    /**
     * @return the tiene
     */
    public boolean isTiene() {
        return tiene;
    }

    /**
     * @param tiene the tiene to set
     */
    public void setTiene(boolean tiene) {
        this.tiene = tiene;
    }
}
