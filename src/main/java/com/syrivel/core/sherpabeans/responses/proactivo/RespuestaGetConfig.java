package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.config.HoroscopeConfig;
import com.syrivel.core.sherpabeans.config.LanguagesConfig;
import com.syrivel.core.sherpabeans.config.SearchEnginesConfig;
import com.syrivel.core.sherpabeans.config.ServiceInfo;
import com.syrivel.core.sherpabeans.config.WidgetCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * respuesta de configuración remota
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaGetConfig extends Respuesta {
  
  /**
   * Each flag is a separate bit, so flags combine with OR. A new flag must use the next free power
   * of two (4, 8, …) to avoid overlapping.
   */
  public static final int SELECTED_FOR_ADS = 1;
  public static final int SELECTED_FOR_ONLY_SYSTEM_NOTIFICATION = 2;
  /**
   * UNSELECTED has no bits set, so it is the state before any addSelectedFor call.
   */
  public static final int UNSELECTED = 0;
  
  //map para valores dinámicos
  private Map<String, String> values;
  
  //opciones de buscadores de web
  private SearchEnginesConfig searchEngineOptions;

  //configuración de horóscopo
  private HoroscopeConfig horoscopeConfig;
  
  //configuración de idioma
  private LanguagesConfig languageConfig;
  
  //url para predictivo de búsqueda web
  private String predictiveUrl;

  //lista de urls de configuración
  private List<ServiceInfo> configUrls = new ArrayList<ServiceInfo>();
  
  //categorías de widgets
  private List<WidgetCategory> widgetCategories;

  //flags de selección (SELECTED_FOR_*)
  private int selectedFor = UNSELECTED;
  
  /**
   * añada un nuevo flag al selectedFor
   * 
   * @param selectedFor
   */
  public void addSelectedFor(int selectedFor) {
    // OR only adds bits and never clears them: 0 | 1 gives 1, and then 1 | 2 gives 3.
    this.selectedFor = this.selectedFor | selectedFor;
  }

  public List<ServiceInfo> getConfigUrls() {
    return configUrls;
  }
  
  /**
   * @return the horoscopeConfig
   */
  public HoroscopeConfig getHoroscopeConfig() {
    return horoscopeConfig;
  }
  
  /**
   * @return the languageConfig
   */
  public LanguagesConfig getLanguageConfig() {
    return languageConfig;
  }
  
  /**
   * @return the predictiveUrl
   */
  public String getPredictiveUrl() {
    return predictiveUrl;
  }
  
  /**
   * @return the searchEngineOptions
   */
  public SearchEnginesConfig getSearchEngineOptions() {
    return searchEngineOptions;
  }
  
  /**
   * returns the selectedFor
   * @return the selectedFor
   */
  public int getSelectedFor() {
    return selectedFor;
  }
  
  /**
   * @return the values
   */
  public Map<String, String> getValues() {
    return values;
  }
  public List<WidgetCategory> getWidgetCategories() {
    return widgetCategories;
  }
  
  /**
   * test the selectedFor flag
   * @param flag
   * @return
   */
  public boolean isSelectedFor(int flag) {
    // This is true if any bit of flag is set. isSelectedFor(3) is true when only 1 is set, and
    // isSelectedFor(UNSELECTED) is always false.
    return (flag & this.selectedFor) != 0;
  }
  
  public void setConfigUrls(List<ServiceInfo> configUrls) {
    this.configUrls = configUrls;
  }

  /**
   * @param horoscopeConfig the horoscopeConfig to set
   */
  public void setHoroscopeConfig(HoroscopeConfig horoscopeConfig) {
    this.horoscopeConfig = horoscopeConfig;
  }

  /**
   * @param languageConfig the languageConfig to set
   */
  public void setLanguageConfig(LanguagesConfig languageConfig) {
    this.languageConfig = languageConfig;
  }

  /**
   * @param predictiveUrl the predictiveUrl to set
   */
  public void setPredictiveUrl(String predictiveUrl) {
    this.predictiveUrl = predictiveUrl;
  }

  /**
   * @param searchEngineOptions the searchEngineOptions to set
   */
  public void setSearchEngineOptions(SearchEnginesConfig searchEngineOptions) {
    this.searchEngineOptions = searchEngineOptions;
  }

  /**
   * @param values the values to set
   */
  public void setValues(Map<String, String> values) {
    this.values = values;
  }

  public void setWidgetCategories(List<WidgetCategory> widgetCategories) {
    this.widgetCategories = widgetCategories;
  }

  /**
   * values stays null and selectedFor stays UNSELECTED. configUrls is replaced by the argument,
   * which may be null.
   */
  public RespuestaGetConfig(SearchEnginesConfig searchEngineOptions, HoroscopeConfig horoscopeConfig, LanguagesConfig languageConfig, String predictiveUrl, List<ServiceInfo> configUrls , List<WidgetCategory> widgetCategories) {
    super();
    this.searchEngineOptions = searchEngineOptions;
    this.horoscopeConfig = horoscopeConfig;
    this.languageConfig = languageConfig;
    this.predictiveUrl = predictiveUrl;
    this.configUrls = configUrls;
    this.widgetCategories = widgetCategories;
  }

  /**
   * Only configUrls (an empty list) and selectedFor (UNSELECTED) are initialised. Everything else
   * is null.
   */
  public RespuestaGetConfig() {
    super();
  }

}
