/*
 * Response carrying a LocaleTaste list and a TasteItemLocale list of recommended options, on top
 * of the common Respuesta fields. Both lists stay null after the no-argument constructor until
 * they are set.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.tastes.LocaleTaste;
import com.syrivel.core.sherpabeans.tastes.TasteItemLocale;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseGetInterestPreferences extends Respuesta {
  
  private List<LocaleTaste> tastes;
  
  private List<TasteItemLocale> recommendedOptions;

  public ResponseGetInterestPreferences() {
    super();
  }

  public List<TasteItemLocale> getRecommendedOptions() {
    return recommendedOptions;
  }

  public List<LocaleTaste> getTastes() {
    return tastes;
  }

  public void setRecommendedOptions(List<TasteItemLocale> recommendedOptions) {
    this.recommendedOptions = recommendedOptions;
  }

  public void setTastes(List<LocaleTaste> tastes) {
    this.tastes = tastes;
  }
  
  /**
   * Both lists are kept by reference, so later changes made through the caller's lists show up in
   * this response.
   */
  public ResponseGetInterestPreferences(List<LocaleTaste> tastes, List<TasteItemLocale> recommendedOptions) {
    super();
    this.tastes = tastes;
    this.recommendedOptions = recommendedOptions;
  }
  
}
