/*
 * One position fix as a write-only value: the setters fill it, and Jackson reads the private
 * fields through their JsonProperty names, because there are no getters.
 */
package pa.sher.common.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One position fix as stored in geo_data.txt and sent to the backend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationData {

    /**
     * Stamp and time zone are kept as the strings they were set to; nothing here checks their
     * format.
     */
    @JsonProperty("stamp")
    private String stamp;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("timeZone")
    private String timeZone;
    /**
     * Primitive fields hold 0 when never set, so an unset accuracy or speed is written as 0, not
     * left out.
     */
    @JsonProperty("accuracy")
    private float accuracy;
    @JsonProperty("speed")
    private float speed;

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
