/*
 * Batch of position fixes for one user, which Jackson writes as the userId and locations JSON
 * fields and reads back while skipping unknown fields.
 */
package pa.sher.common.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's collected positions, kept in geo_data.txt until they are sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HouseOffice {

    @JsonProperty("userId")
    private String userId;
    /**
     * Starts as an empty list rather than null, so addLocation works on a new object.
     */
    @JsonProperty("locations")
    private List<LocationData> locations = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void addLocation(LocationData location) {
        locations.add(location);
    }
}
