/*
 * Describes where an event takes place, with optional coordinates and address, and derives display
 * and spoken labels by falling back across name, fullName, city and region.
 */
package com.syrivel.core.sherpabeans.events.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.JsonBean;

import text.util.StringHelper;
import text.util.TextMatcher;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaEventVenue extends JsonBean {

  private SherpaEventAddress address;
  private String id;
  private String name;
  private String fullName;
  private double latitude;
  private double longitude;

  public SherpaEventVenue() {
    super();
  }

  public SherpaEventAddress getAddress() {
    return address;
  }

  /**
   * Uses the raw name when not blank; otherwise builds from the address, e.g. address1 "Calle
   * Mayor 1" and city "Madrid" give "Calle Mayor 1, Madrid"; with no name and no address the
   * result is empty. Unlike getName, fullName is not consulted.
   */
  public String getEventAddressText() {
    String eventAddressText;
    if (!TextMatcher.isBlankString(name)) {
      eventAddressText = name;
    } else if (address != null) {
      StringBuilder sb = new StringBuilder();
      if (!TextMatcher.isBlankString(address.getAddress1())) {
        sb.append(address.getAddress1());
      }
      if (!TextMatcher.isBlankString(address.getCity())) {
        sb.append(",").append(" ").append(address.getCity());
      }
      eventAddressText = sb.toString();
    } else {
      eventAddressText = "";
    }
    return eventAddressText;
  }

  public String getFullName() {
    return fullName;
  }

  public String getId() {
    return id;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getName() {
    // A null or whitespace-only name falls back to fullName, which may itself be null.
    return name != null && name.trim().length() != 0 ? name : fullName;
  }

  public String getSpeechName() {

    // Picks the city first, then the region, and only without either uses the name, falling back
    // to fullName.
    if (address != null && !StringHelper.isNullOrBlank(address.getCity())) {
      return address.getCity();
    } else if (address != null && !StringHelper.isNullOrBlank(address.getRegion())) {
      return address.getRegion();
    } else {
      return StringHelper.isNullOrBlank(name)? fullName : name;
    }
  }

  public void setAddress(final SherpaEventAddress address) {
    this.address = address;
  }

  public void setFullName(final String fullName) {
    this.fullName = fullName;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public void setLatitude(final double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(final double longitude) {
    this.longitude = longitude;
  }

  public void setName(final String name) {
    this.name = name;
  }
}
