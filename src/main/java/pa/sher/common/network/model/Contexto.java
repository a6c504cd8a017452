/*
 * Jackson-mapped context block from the back end, with eight string fields each bound to a JSON
 * key and unknown keys ignored. Every field starts as an empty string, so a key missing from the
 * JSON reads back as "" instead of null. Only an explicit JSON null, or null passed to a setter,
 * leaves a field null.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Datos complementarios que se recibirán del backend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Contexto {

  @JsonProperty("ref")
  private String ref = "";

  @JsonProperty("text")
  private String text = "";

  @JsonProperty("resp")
  private String resp = "";

  @JsonProperty("lang")
  private String lang = "";

  @JsonProperty("versionTTS")
  private String versionTTS = "";

  @JsonProperty("idCliente")
  private String idCliente = "";

  @JsonProperty("responseType")
  private String responseType = "";

  @JsonProperty("ses")
  private String ses = "";

  /**
   * Getters return the stored value unchanged, with no null-to-empty conversion like
   * ChatInfo.getBubbleText.
   */
  public String getIdCliente() {
    return idCliente;
  }

  public String getLang() {
    return lang;
  }

  public String getRef() {
    return ref;
  }

  public String getResp() {
    return resp;
  }

  public String getResponseType() {
    return responseType;
  }

  public String getSes() {
    return ses;
  }

  public String getText() {
    return text;
  }

  public String getVersionTTS() {
    return versionTTS;
  }

  public void setIdCliente(String idCliente) {
    this.idCliente = idCliente;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setRef(String ref) {
    this.ref = ref;
  }

  public void setResp(String resp) {
    this.resp = resp;
  }

  public void setResponseType(String responseType) {
    this.responseType = responseType;
  }

  public void setSes(String ses) {
    this.ses = ses;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setVersionTTS(String versionTTS) {
    this.versionTTS = versionTTS;
  }

}
