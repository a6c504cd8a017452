/*
 * Success response that sets its error field to a default-constructed ErrorJson at creation
 * instead of leaving it unset.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaOK extends Respuesta {

    public RespuestaOK() {
        super();
        setError(new ErrorJson());
    }
}
