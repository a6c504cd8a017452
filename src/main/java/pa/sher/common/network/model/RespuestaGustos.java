/*
 * Maps a server reply listing the user's tastes, a notification count, recommended taste options
 * and an error block. The tastes list can arrive under either of two JSON keys, and both fill the
 * same field.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.responses.proactivo.error.ErrorJson;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaGustos {

  /**
   * Filled from "altasUsuario" through this field, and also from "tastes" through setTastes2.
   */
  @JsonProperty("altasUsuario")
  private List<TasteItem> tastes;

  /**
   * A primitive, so it reads 0 when the key is absent.
   */
  @JsonProperty("notificaciones")
  private int notificaciones;

  @JsonProperty("error")
  private ErrorJson error;

  @JsonProperty("recommendedOptions")
  private List<TasteItem> recomendations;

  public ErrorJson getError() {
    return error;
  }

  public int getNotificaciones() {
    return notificaciones;
  }

  public List<TasteItem> getRecomendations() {
    return recomendations;
  }

  public List<TasteItem> getTastes() {
    return tastes;
  }

  public void setError(ErrorJson error) {
    this.error = error;
  }

  public void setNotificaciones(int notificaciones) {
    this.notificaciones = notificaciones;
  }

  public void setRecomendations(List<TasteItem> recomendations) {
    this.recomendations = recomendations;
  }

  public void setTastes(List<TasteItem> tastes) {
    this.tastes = tastes;
  }

  //nombre alternativo del campo de gustos
  @JsonProperty("tastes")
  public void setTastes2(List<TasteItem> tastes) {
    this.tastes = tastes;
  }
}
