/*
 * A postal address read by Jackson. Unknown JSON keys are skipped, and any of the three keys
 * missing from the JSON leaves its field null.
 */
package com.syrivel.core.sherpabeans.events.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.JsonBean;

/**
 * Postal address of an event venue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaEventAddress extends JsonBean {

  private String address1;
  private String city;
  private String region;

  public String getAddress1() {
    return address1;
  }

  public String getCity() {
    return city;
  }

  public String getRegion() {
    return region;
  }
}
