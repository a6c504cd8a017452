/*
 * One tennis player in a match: name, country ISO code, and URLs for a nationality flag and a
 * photo.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TennisMatchPlayerBackend {
    @JsonProperty("countryISO")
    public String countryISO;
    @JsonProperty("name")
    public String name;
    @JsonProperty("nationalityFlagUrl")
    public String nationalityFlagUrl;
    @JsonProperty("photoUrl")
    public String photoUrl;
}
