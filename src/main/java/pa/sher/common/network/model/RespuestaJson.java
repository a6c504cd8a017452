/*
 * Minimal server reply that maps only an error block and skips every other JSON key.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaJson {

  /**
   * Stays null when the reply has no "error" key.
   */
  @JsonProperty("error")
  private ErrorJson error = null;

  public ErrorJson getError() {
    return error;
  }

  public void setError(ErrorJson error) {
    this.error = error;
  }
}
