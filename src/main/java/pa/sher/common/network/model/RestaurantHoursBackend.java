/*
 * Holds opening hours from JSON as a list of days, plus a boolean read from the "itemText" key and
 * stored as open.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RestaurantHoursBackend {

  @JsonProperty("days")
  public List<RestaurantDayBackend> days;

  @JsonProperty("itemText")
  public boolean open;

}
