/*
 * Response bean that maps an ErrorJson to the JSON key "error" and ignores unknown JSON fields.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.TopicHolder;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RespuestaBase extends TopicHolder {
    /**
     * Defaults to a new ErrorJson, so getError is non-null when the JSON has no "error" key.
     */
    @JsonProperty("error")
    private ErrorJson error = new ErrorJson();

    public RespuestaBase() {
        super();
    }

	public ErrorJson getError() {
		return error;
	}

	public void setError(ErrorJson error) {
		this.error = error;
	}    

}
