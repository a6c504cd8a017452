/*
 * Maps a dialog reply from the server with Jackson: the reply text, subject, modal text, action,
 * estado, payload and a speech behaviour string, plus nested blocks for phone, map, speech, chat
 * and event data, on top of the context and error inherited from RespuestaFrontal. duplicate
 * builds a copy through the accessors, and getSpeechBehaviour turns the raw speech string into an
 * enum value.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Respuesta de dialogo del servidor frontal
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaDialogo extends RespuestaFrontal {

  @JsonProperty("respuesta")
  private String respuesta;
  @JsonProperty("asunto")
  private String asunto;
  @JsonProperty("respuestaModal")
  private String respuestaModal;
  @JsonProperty("accion")
  private String accion;

  @JsonProperty("phoneInfo")
  private PhoneInfo phoneInfo;

  @JsonProperty("mapInfo")
  private MapInfo mapInfo;

  @JsonProperty("speechInfo")
  private SpeechInfo speechInfo;

  @JsonProperty("chatInfo")
  private ChatInfo chatInfo;

  @JsonProperty("eventInfo")
  private EventInfo eventInfo;

  /**
   * Kept as the raw string the server sent; getSpeechBehaviour converts it when asked, and
   * getSpeechBehaviourStr returns it unchanged.
   */
  @JsonProperty("speech_behaviour")
  private String speechBehaviour;

  @JsonProperty("estado")
  private String estado;

  @JsonProperty("payload")
  private String payload;

  /**
   * Copies every declared field, including the inherited context and error, into a new reply. The
   * nested objects such as PhoneInfo or ChatInfo are shared by reference, not copied, so changing
   * one of them through the copy also changes it in the source.
   */
  public RespuestaDialogo duplicate() {
    RespuestaDialogo duplicate = new RespuestaDialogo();
    duplicate.setAccion(getAccion());
    duplicate.setAsunto(getAsunto());
    duplicate.setChatInfo(getChatInfo());
    duplicate.setEventInfo(getEventInfo());
    duplicate.setMapInfo(getMapInfo());
    duplicate.setPhoneInfo(getPhoneInfo());
    duplicate.setRespuesta(getRespuesta());
    duplicate.setRespuestaModal(getRespuestaModal());
    duplicate.setSpeechInfo(getSpeechInfo());
    // The raw string is copied rather than the enum, so a value the enum does not know is carried
    // over exactly instead of turning into DEFAULT.
    duplicate.setSpeechBehaviourStr(getSpeechBehaviourStr());
    duplicate.setContext(getContext());
    duplicate.setError(getError());
    duplicate.setEstado(getEstado());
    duplicate.setPayload(getPayload());
    return duplicate;
  }

  public String getAccion() {
    return accion;
  }

  public String getAsunto() {
    return asunto;
  }

  public ChatInfo getChatInfo() {
    return chatInfo;
  }

  public String getEstado() {
    return estado;
  }

  public EventInfo getEventInfo() {
    return eventInfo;
  }

  public MapInfo getMapInfo() {
    return mapInfo;
  }

  public String getPayload() {
    return payload;
  }

  public PhoneInfo getPhoneInfo() {
    return phoneInfo;
  }

  public String getRespuesta() {
    return respuesta;
  }

  public String getRespuestaModal() {
    return respuestaModal;
  }

  /**
   * Converts on every call through SpeechBehaviour.fromServer, so a null or unknown value gives
   * DEFAULT.
   */
  public SpeechBehaviour getSpeechBehaviour() {
    return SpeechBehaviour.fromServer(speechBehaviour);
  }

  public String getSpeechBehaviourStr() {

    return speechBehaviour;

  }

  public SpeechInfo getSpeechInfo() {
    return speechInfo;
  }

  public void setAccion(String accion) {
    this.accion = accion;
  }

  public void setAsunto(String asunto) {
    this.asunto = asunto;
  }

  public void setChatInfo(ChatInfo chatInfo) {
    this.chatInfo = chatInfo;
  }

  public void setEstado(String estado) {
    this.estado = estado;
  }

  public void setEventInfo(EventInfo eventInfo) {
    this.eventInfo = eventInfo;
  }

  public void setMapInfo(MapInfo mapInfo) {
    this.mapInfo = mapInfo;
  }

  public void setPayload(String payload) {
    this.payload = payload;
  }

  public void setPhoneInfo(PhoneInfo phoneInfo) {
    this.phoneInfo = phoneInfo;
  }

  public void setRespuesta(String respuesta) {
    this.respuesta = respuesta;
  }

  public void setRespuestaModal(String respuestaModal) {
    this.respuestaModal = respuestaModal;
  }

  /**
   * Takes the raw server string; the name ends in Str because getSpeechBehaviour already returns
   * the enum form.
   */
  public void setSpeechBehaviourStr(String speechBehaviour) {
    this.speechBehaviour = speechBehaviour;
  }

  public void setSpeechInfo(SpeechInfo speechInfo) {
    this.speechInfo = speechInfo;
  }
}
