package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One match statistic: an int value for teamA and one for teamB, with its text and type as
 * strings.
 */
public class SportStatisticBackend {
    @JsonProperty("teamA")
    public int teamA;
    @JsonProperty("teamB")
    public int teamB;
    @JsonProperty("text")
    public String text;
    @JsonProperty("type")
    public String type;
}
