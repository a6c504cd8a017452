/*
 * Partial scores held as three unparsed strings: scoreA, scoreB and titles.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SportPartialScore {
    @JsonProperty("scoreA")
    public String scoreA;
    @JsonProperty("scoreB")
    public String scoreB;
    @JsonProperty("titles")
    public String titles;
}
