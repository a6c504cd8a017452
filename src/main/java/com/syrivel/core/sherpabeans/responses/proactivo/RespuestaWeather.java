/*
 * Response carrying a list of Weather entries and a map from string keys to Integer values named
 * limitesNotificaciones. Neither field has a default, so both stay null until set, either through
 * the setters or, for the weather list only, through the one-argument constructor.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RespuestaWeather extends Respuesta {

    /**
     * Values are Integer objects, so a missing key and a key mapped to null both read back as
     * null.
     */
    private Map<String, Integer> limitesNotificaciones;
    private List<Weather> weatherList;

    /**
     * Leaves both weatherList and limitesNotificaciones null.
     */
    public RespuestaWeather() {
        super();
    }

    /**
     * @return the limitesNotificaciones
     */
    public Map<String, Integer> getLimitesNotificaciones() {
        return limitesNotificaciones;
    }

    /**
     * @return the weatherList
     */
    public List<Weather> getWeatherList() {
        return weatherList;
    }

    /**
     * @param limitesNotificaciones the limitesNotificaciones to set
     */
    public void setLimitesNotificaciones(Map<String, Integer> limitesNotificaciones) {
        this.limitesNotificaciones = limitesNotificaciones;
    }

    /**
     * @param weatherList the weatherList to set
     */
    public void setWeatherList(List<Weather> weatherList) {
        this.weatherList = weatherList;
    }

    /**
     * Sets only weatherList and stores the given list itself; limitesNotificaciones remains null.
     */
    public RespuestaWeather(List<Weather> weatherList) {
        super();
        this.weatherList = weatherList;
    }
}
