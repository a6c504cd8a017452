package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "lugar" block of a venue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBackend {
}
