/*
 * Maps a share reply with Jackson: an error block and a map of string values. The constants name
 * the keys expected in that map, such as the text, image location, title, template, show-image
 * flag and link.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaShareToday {
  /**
   * Keys for reading getResponses(), for example getResponses().get(RESPONSE_TITLE); the map may
   * lack any of them.
   */
  public static final String RESPONSE_TEXT = "text";
  public static final String RESPONSE_URI_IMG = "imageURI";
  public static final String RESPONSE_URL_IMG = "imageUrl";
  public static final String RESPONSE_TITLE = "title";
  public static final String RESPONSE_TEMPLATE = "template";
  public static final String RESPONSE_SHOW_IMG = "showImage";
  public static final String RESPONSE_URL = "url";
  /**
   * The fully qualified name selects the ErrorRespuesta type from another package, not the
   * ErrorRespuesta used by RespuestaFrontal in this package.
   */
  @JsonProperty("error")
  private com.syrivel.core.sherpabeans.responses.frontal.ErrorRespuesta error;
  @JsonProperty("responses")
  private Map<String, String> responses;

  public com.syrivel.core.sherpabeans.responses.frontal.ErrorRespuesta getError() {
    return error;
  }

  public Map<String, String> getResponses() {
    return responses;
  }

  public void setError(com.syrivel.core.sherpabeans.responses.frontal.ErrorRespuesta error) {
    this.error = error;
  }

  public void setResponses(Map<String, String> responses) {
    this.responses = responses;
  }

}
