package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * One tennis match from the backend. It holds competition, round, season, stadium, status and
 * channels, plus the players of each side as lists of TennisMatchPlayerBackend. scoreLocal and
 * scoreVisitor are ints, while the partial scores stay strings, and dateTime is numeric. The JSON
 * key id is bound to externalId.
 */
public class TennisMatchBackend extends BaseBackend {
    @JsonProperty("channels")
    public List<TennisMatchChannelBackend> channels;
    @JsonProperty("competition")
    public String competition;
    @JsonProperty("competitionId")
    public int competitionId;
    @JsonProperty("competitionLogo")
    public String competitionLogo;
    @JsonProperty("dateTime")
    public long dateTime;
    @JsonProperty("id")
    public int externalId;
    @JsonProperty("identifier")
    public String identifier;
    @JsonProperty("idiomaSherpa")
    public String idiomaSherpa;
    @JsonProperty("localPlayers")
    public List<TennisMatchPlayerBackend> localPlayers;
    @JsonProperty("partialScoreLocal")
    public String partialScoreLocal;
    @JsonProperty("partialScoreVisitor")
    public String partialScoreVisitor;
    @JsonProperty("percentile")
    public int percentile;
    @JsonProperty("round")
    public String round;
    @JsonProperty("roundEnum")
    public String roundEnum;
    @JsonProperty("scoreLocal")
    public int scoreLocal;
    @JsonProperty("scoreVisitor")
    public int scoreVisitor;
    @JsonProperty("season")
    public String season;
    @JsonProperty("stadium")
    public String stadium;
    @JsonProperty("status")
    public String status;
    /**
     * tagFrecuencies maps tag strings to string values and sits beside a plain tags list. Either
     * one is null when its key is absent.
     */
    @JsonProperty("tagFrecuencies")
    public Map<String, String> tagFrecuencies;
    @JsonProperty("tags")
    public List<String> tags;
    @JsonProperty("visitorPlayers")
    public List<TennisMatchPlayerBackend> visitorPlayers;
}
