/*
 * Builds failure responses by attaching an ErrorJson made either from a ProactivoErrorCode or from
 * an explicit id and description.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ProactivoErrorCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaKO extends Respuesta {

    public RespuestaKO() {
        super();
        // With no arguments, the error falls back to the id and description of ERROR_GENERAL.
        setError(new ErrorJson(ProactivoErrorCode.ERROR_GENERAL.getId(),
                ProactivoErrorCode.ERROR_GENERAL.getDescription()));
    }

    public RespuestaKO(String id, String descripcion) {
        super();
        setError(new ErrorJson(id, descripcion));
    }

    public RespuestaKO(ProactivoErrorCode code) {
        super();
        setError(new ErrorJson(code.getId(), code.getDescription()));
    }

    public RespuestaKO(ProactivoErrorCode code, String specificDescription) {
        super();
        // Appends the specific text after a single space, so description "Bad request" with
        // "missing id" gives "Bad request missing id"; a null specificDescription is appended as
        // the text "null".
        setError(new ErrorJson(code.getId(), code.getDescription() + " " +
                specificDescription));
    }
}
