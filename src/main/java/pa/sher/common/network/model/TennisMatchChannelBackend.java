/*
 * A broadcast channel for a tennis match: its name and an icon string.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TennisMatchChannelBackend {
    @JsonProperty("icon")
    public String icon;
    @JsonProperty("name")
    public String name;
}
