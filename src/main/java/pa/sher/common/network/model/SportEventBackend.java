/*
 * One timeline event of a sports match, bound field by field from JSON keys that match the Java
 * names. It mixes data for several sports, such as inning, base and battersOnBase next to minuto
 * and numeroDorsal. A given event may fill only some of these fields.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SportEventBackend {
    @JsonProperty("base")
    public String base;
    @JsonProperty("battersOnBase")
    public String battersOnBase;
    @JsonProperty("codigo")
    public String codigo;
    @JsonProperty("error")
    public String error;
    @JsonProperty("idEquipo")
    public int idEquipo;
    @JsonProperty("inning")
    public String inning;
    /**
     * Primitive int fields read 0 when the key is absent, so minute 0 and a missing minute look
     * the same.
     */
    @JsonProperty("minuto")
    public int minuto;
    @JsonProperty("minutoExtra")
    public int minutoExtra;
    @JsonProperty("nombre")
    public String nombre;
    @JsonProperty("nombrePersona")
    public String nombrePersona;
    @JsonProperty("nombrePersona2")
    public String nombrePersona2;
    @JsonProperty("nombrePersona3")
    public String nombrePersona3;
    @JsonProperty("numeroDorsal")
    public int numeroDorsal;
    @JsonProperty("periodId")
    public String periodId;
    @JsonProperty("personId")
    public int personId;
    @JsonProperty("personId2")
    public int personId2;
    @JsonProperty("personId3")
    public int personId3;
    @JsonProperty("positionX")
    public String positionX;
    @JsonProperty("positionY")
    public String positionY;
    @JsonProperty("text")
    public String text;
    @JsonProperty("ultimaActualizacion")
    public String ultimaActualizacion;
}
