package com.syrivel.core.sherpabeans.events.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.JsonBean;

/**
 * Category (or subcategory) of an event, with its icon.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaEventCategory extends JsonBean {

  private String name;
  private String icon;

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }
}
