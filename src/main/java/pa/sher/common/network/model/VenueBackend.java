/*
 * A venue read from JSON, with an int id, a name and a LocationBackend under lugar. Unknown keys
 * are ignored.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VenueBackend {

    @JsonProperty("id")
    private int id;
    /**
     * Starts as a new LocationBackend, so getLugar returns non-null until setLugar or the JSON
     * replaces it, which can set it to null.
     */
    @JsonProperty("lugar")
    private LocationBackend lugar = new LocationBackend();
    @JsonProperty("name")
    private String name;

    public int getId() {
        return id;
    }

    public LocationBackend getLugar() {
        return lugar;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLugar(LocationBackend lugar) {
        this.lugar = lugar;
    }

    public void setName(String name) {
        this.name = name;
    }
}
