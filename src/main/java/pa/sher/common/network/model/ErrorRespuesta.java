/*
 * Jackson-mapped response status carrying a numeric code and a description, with unknown keys
 * ignored.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Representa un error de respuesta.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorRespuesta {

  @JsonProperty("cod")
  private int cod;

  @JsonProperty("desc")
  private String desc;

  public int getCod() {
    return cod;
  }

  public String getDesc() {
    return desc;
  }

  /**
   * Success needs both cod 0 and desc exactly "OK", compared case-sensitively. cod 0 with a null
   * or different desc counts as not ok.
   */
  public boolean isOk() {
    return cod == 0 && "OK".equals(desc);
  }

  public void setCod(int cod) {
    this.cod = cod;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }
}
