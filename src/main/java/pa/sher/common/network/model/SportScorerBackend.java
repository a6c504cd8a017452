/*
 * One scorer entry of a match read from JSON. It holds nombre and playerId, minuto with
 * minutoExtra, the name of the assisting player and lastUpdated. The boolean flags dePenalty and
 * enPropia read false when absent.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SportScorerBackend {
    @JsonProperty("caseFuera")
    public String caseFuera;
    @JsonProperty("dePenalty")
    public boolean dePenalty;
    @JsonProperty("enPropia")
    public boolean enPropia;
    @JsonProperty("lastUpdated")
    public String lastUpdated;
    @JsonProperty("minuto")
    public int minuto;
    @JsonProperty("minutoExtra")
    public int minutoExtra;
    @JsonProperty("nombre")
    public String nombre;
    @JsonProperty("nombreJugadorAsistencia")
    public String nombreJugadorAsistencia;
    @JsonProperty("playerId")
    public long playerId;
}
