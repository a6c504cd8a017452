/*
 * One sports match sent by the backend. It carries team ids, names and shields, scores, penalties,
 * status, time, competition and venue fields. It also holds lists of channels, timeline events,
 * scorers and statistics, plus one partialScores object. Scores and penalties arrive as strings,
 * while ids, categoria, estado and minuto are ints. Several Java names differ from their JSON
 * keys: canales maps to channels, hitos to events and goleadores to scorers.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SportMatchBackend extends BaseBackend {
    @JsonProperty("categoria")
    public int categoria;
    /**
     * channel is a single string, while channels, bound from canales, is a list of
     * SportChannelBackend. A payload can fill both.
     */
    @JsonProperty("channel")
    public String channel;
    @JsonProperty("canales")
    public List<SportChannelBackend> channels;
    @JsonProperty("competicion")
    public String competicion;
    @JsonProperty("competitionLogo")
    public String competitionLogo;
    /**
     * dateUTC is numeric, while fechaUTC and horaUTC hold the date and hour as separate strings.
     */
    @JsonProperty("dateUTC")
    public long dateUTC;
    @JsonProperty("estadio")
    public String estadio;
    @JsonProperty("estado")
    public int estado;
    @JsonProperty("hitos")
    public List<SportEventBackend> events;
    @JsonProperty("fechaStr")
    public String fechaStr;
    @JsonProperty("fechaUTC")
    public String fechaUTC;
    @JsonProperty("gameWeekName")
    public String gameWeekName;
    @JsonProperty("horaUTC")
    public String horaUTC;
    @JsonProperty("idEquipoLocal")
    public int idEquipoLocal;
    @JsonProperty("idEquipoVisitante")
    public int idEquipoVisitante;
    @JsonProperty("idPartido")
    public int idPartido;
    @JsonProperty("localPenalties")
    public String localPenalties;
    @JsonProperty("localShield")
    public String localShield;
    @JsonProperty("lugar")
    public String lugar;
    @JsonProperty("matchStatus")
    public String matchStatus;
    @JsonProperty("matchStatusText")
    public String matchStatusText;
    @JsonProperty("minuto")
    public int minuto;
    @JsonProperty("nombreCortoEquipoLocal")
    public String nombreCortoEquipoLocal;
    @JsonProperty("nombreCortoEquipoVisitante")
    public String nombreCortoEquipoVisitante;
    @JsonProperty("nombreEquipoLocal")
    public String nombreEquipoLocal;
    @JsonProperty("nombreEquipoVisitante")
    public String nombreEquipoVisitante;
    @JsonProperty("partialScores")
    public SportPartialScore partialScores;
    @JsonProperty("resultadoLocal")
    public String resultadoLocal;
    @JsonProperty("resultadoVisitante")
    public String resultadoVisitante;
    @JsonProperty("goleadores")
    public List<SportScorerBackend> scorers;
    @JsonProperty("stadistics")
    public List<SportStatisticBackend> stadistics;
    @JsonProperty("visitorPenalties")
    public String visitorPenalties;
    @JsonProperty("visitorShield")
    public String visitorShield;
}
