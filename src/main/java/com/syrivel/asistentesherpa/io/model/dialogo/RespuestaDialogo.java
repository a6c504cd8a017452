/*
 * Holds a dialogue reply as a Jackson-bound bean with five text fields and four nested info
 * objects, each read and written through a plain getter and setter, on top of whatever
 * RespuestaFrontal adds.
 */
package com.syrivel.asistentesherpa.io.model.dialogo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.asistentesherpa.io.model.RespuestaFrontal;
import pa.sher.common.network.model.EventInfo;
import pa.sher.common.network.model.MapInfo;
import com.syrivel.asistentesherpa.io.model.objects.PhoneInfo;
import com.syrivel.asistentesherpa.io.model.objects.SpeechInfo;

/**
 * JSON keys that match no property here or in the parent are skipped instead of failing
 * deserialization, so extra fields in a reply do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaDialogo extends RespuestaFrontal {

    @JsonProperty("accion")
    private String accion;

    @JsonProperty("asunto")
    private String asunto;

    @JsonProperty("estado")
    private String estado;

    @JsonProperty("respuesta")
    private String respuesta;

    @JsonProperty("respuestaModal")
    private String respuestaModal;

    /**
     * The nested info objects are bound from sub-objects of the same JSON document; none is
     * created by default, so readers must expect null.
     */
    @JsonProperty("phoneInfo")
    private PhoneInfo phoneInfo;

    @JsonProperty("eventInfo")
    private EventInfo eventInfo;

    @JsonProperty("mapInfo")
    private MapInfo mapInfo;

    @JsonProperty("speechInfo")
    private SpeechInfo speechInfo;

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    public String getRespuestaModal() {
        return respuestaModal;
    }

    public void setRespuestaModal(String respuestaModal) {this.respuestaModal = respuestaModal;}

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {this.asunto = asunto;}

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {this.accion = accion;}

    public PhoneInfo getPhoneInfo() {return phoneInfo;}

    public void setPhoneInfo(PhoneInfo value) {this.phoneInfo = value;}

    public EventInfo getEventInfo() {return eventInfo;}

    public void setEventInfo(EventInfo value) {this.eventInfo = value;}

    public MapInfo getMapInfo() {return mapInfo;}

    public void setMapInfo(MapInfo value) {this.mapInfo = value;}

    public SpeechInfo getSpeechInfo() {return speechInfo;}

    public void setSpeechInfo(SpeechInfo value) {this.speechInfo = value;}
}
