/*
 * A channel's name and image URL, listed under a match's canales key.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SportChannelBackend {
    @JsonProperty("imageUrl")
    public String imageUrl;
    @JsonProperty("name")
    public String name;
}
