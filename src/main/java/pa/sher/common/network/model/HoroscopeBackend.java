/*
 * Package-private Jackson-mapped horoscope. The love, health and wealth keys fill the level
 * fields, which stay -1 when absent, and the strings default to empty.
 */
package pa.sher.common.network.model;

import com.fasterxml.jackson.annotation.JsonProperty;

class HoroscopeBackend {

  @JsonProperty("horoscopeId")
  private int horoscopeId;

  @JsonProperty("horoscopeName")
  private String horoscopeName = "";

  @JsonProperty("horoscopeDate")
  private String horoscopeDate = "";

  @JsonProperty("forecast")
  private String forecast = "";

  @JsonProperty("love")
  private int loveLevel = -1;

  @JsonProperty("health")
  private int healthLevel = -1;

  @JsonProperty("wealth")
  private int wealthLevel = -1;

}
