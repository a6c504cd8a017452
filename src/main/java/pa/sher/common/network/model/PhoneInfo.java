/*
 * Maps an action block of a server reply with Jackson: an action name, subject and body text,
 * recipient details as an e-mail address, a number, a name or a list, a free-form data value and
 * two flags. Accessors only store or return fields; the keyboard flag is the one value read with a
 * fallback.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * JSON keys with no matching property are skipped instead of failing the whole reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneInfo {

  @JsonProperty("accion")
  private String accion;
  @JsonProperty("asunto")
  private String asunto;
  @JsonProperty("cuerpo")
  private String cuerpo;
  @JsonProperty("mailDestinatario")
  private String mailDestinatario;
  /**
   * The JSON key "autoASR" fills this field. Being a primitive, it reads false when the key is
   * absent.
   */
  @JsonProperty("autoASR")
  private boolean autoAsr;
  @JsonProperty("numDestinatario")
  private String numDestinatario;
  @JsonProperty("destinatario")
  private String destinatario;

  @JsonProperty("destinatarioArray")
  private List<String> destinatarioArray;

  /**
   * Declared as Object, so Jackson fills it with whatever shape the JSON holds, such as a map,
   * list, string or number, and callers must check the type themselves.
   */
  @JsonProperty("data")
  private Object data;

  /**
   * Boxed so an absent key stays null and can be told apart from an explicit false.
   */
  @JsonProperty("openKeyboard")
  private Boolean openKeyboard;

  public String getAccion() {
    return accion;
  }

  public String getAsunto() {
    return asunto;
  }

  public String getCuerpo() {
    return cuerpo;
  }

  public Object getData() {
    return data;
  }

  public String getDestinatario() {
    return destinatario;
  }

  public List<String> getDestinatarioArray() {
    return destinatarioArray;
  }

  public String getMailDestinatario() {
    return mailDestinatario;
  }

  public String getNumDestinatario() {
    return numDestinatario;
  }

  public boolean isAutoAsr() {
    return autoAsr;
  }

  /**
   * A missing or null "openKeyboard" reads as false, so callers never unbox null.
   */
  public boolean isOpenKeyboard() {
    return openKeyboard != null ? openKeyboard : false;
  }

  public void setAccion(String accion) {
    this.accion = accion;
  }

  public void setAsunto(String asunto) {
    this.asunto = asunto;
  }

  public void setAutoAsr(boolean autoAsr) {
    this.autoAsr = autoAsr;
  }

  public void setCuerpo(String cuerpo) {
    this.cuerpo = cuerpo;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public void setDestinatario(String destinatario) {
    this.destinatario = destinatario;
  }

  public void setDestinatarioArray(List<String> destinatarioArray) {
    this.destinatarioArray = destinatarioArray;
  }

  public void setMailDestinatario(String mailDestinatario) {
    this.mailDestinatario = mailDestinatario;
  }

  public void setNumDestinatario(String numDestinatario) {
    this.numDestinatario = numDestinatario;
  }

  /**
   * The primitive argument is autoboxed, so this setter can never store null.
   */
  public void setOpenKeyboard(boolean openKeyboard) {
    this.openKeyboard = openKeyboard;
  }


}
