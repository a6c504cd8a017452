/*
 * Base for server replies, holding the context and the error block that Jackson reads from the
 * JSON. isOk treats a missing error block as success.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaFrontal {

  @JsonProperty("context")
  private Contexto context;
  @JsonProperty("error")
  private ErrorRespuesta error;

  public Contexto getContext() {
    return context;
  }

  public ErrorRespuesta getError() {
    return error;
  }

  /**
   * True when there is no error block at all; otherwise the result is whatever the error object's
   * own isOk reports.
   */
  public boolean isOk() {
    return error == null || error.isOk();
  }

  public void setContext(Contexto context) {
    this.context = context;
  }

  public void setError(ErrorRespuesta error) {
    this.error = error;
  }
}
