/*
 * Carries the fields a weather alert needs. The constructor fills part of them from a Weather
 * snapshot, and each rule then sets title, text, icon, priority and value directly as public
 * fields.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import text.util.CollectionUtils;

public class WeatherNotification {

    public String title;
    public String message;
    public String priority;
    public String value;
    public int iconRes;
    public String clothingUrl0;
    public String clothingUrl1;
    public String clothingUrl2;
    public String clothingUrl3;
    public String cityId;
    public String cityName;
    public String day;
    public String hour;
    public int uva;
    public int weatherIcon;

    public WeatherNotification(Weather weather) {
        this.cityId = weather.getActual().getIdCiudad();
        this.cityName = weather.getActual().getCiudad();
        // Requires at least one daily entry, since get(0) on an empty daily list throws.
        this.day = weather.getPorDias().get(0).getDia();
        this.hour = weather.getActual().getHora();
        // Defaults to the current UV index; UvRule overwrites it with the larger of the current
        // and maximum values.
        this.uva = weather.getActual().getUva();
        weather.getActual().getAirQualityIndex();
        this.weatherIcon = weather.getActual().getWeatherIco();
        // Copies up to the first four clothing URLs into fixed slots. A shorter list leaves the
        // remaining slots null, and any URLs beyond the fourth are ignored.
        if (weather.getRecomendacionVestimenta() != null &&
                !CollectionUtils.isEmpty(weather.getRecomendacionVestimenta().getUrlVestimentas())) {
            if (weather.getRecomendacionVestimenta().getUrlVestimentas().size() > 0) {
                this.clothingUrl0 = weather.getRecomendacionVestimenta().getUrlVestimentas().get(0);
            }
            if (weather.getRecomendacionVestimenta().getUrlVestimentas().size() > 1) {
                this.clothingUrl1 = weather.getRecomendacionVestimenta().getUrlVestimentas().get(1);
            }
            if (weather.getRecomendacionVestimenta().getUrlVestimentas().size() > 2) {
                this.clothingUrl2 = weather.getRecomendacionVestimenta().getUrlVestimentas().get(2);
            }
            if (weather.getRecomendacionVestimenta().getUrlVestimentas().size() > 3) {
                this.clothingUrl3 = weather.getRecomendacionVestimenta().getUrlVestimentas().get(3);
            }
        }
    }
}
