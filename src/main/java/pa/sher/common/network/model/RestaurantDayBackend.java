/*
 * Holds one day of opening hours from JSON: the day as text and its list of time strings.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RestaurantDayBackend {

  @JsonProperty("day")
  public String day;

  /**
   * The JSON key "open" fills the times list.
   */
  @JsonProperty("open")
  public List<String> times;
}
