/*
 * Jackson-mapped artist entry with a name and url; unknown JSON properties are skipped instead of
 * failing.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtistaBackend {

    @JsonProperty("name")
    private String name;

    @JsonProperty("url")
    private String url;

}
