/*
 * Raises a heat alert when the current temperature, or any hourly forecast temperature, reaches a
 * threshold after TemperatureConverter.toCelsius with the current reading's unit. The threshold
 * defaults to 35 and can be replaced through the "temperaturaHidratacion" key. The current reading
 * is checked first and then the hourly list in order; the first match returns, so each call yields
 * one notification or null.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.core.sherpabeans.metereologia.modelo.PorHoras;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.List;

import pa.sher.common.util.TemperatureConverter;

public class HeatRule extends ThresholdRule {

    private int threshold = 35;

    @Override
    protected String getThresholdKey() {
        return "temperaturaHidratacion";
    }

    @Override
    protected void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getType() {
        return "NOTIFICATION_HEAT";
    }

    @Override
    public WeatherNotification buildNotification(Context context, Weather weather) {

        String unit = weather.getActual().getUnidadTemperatura();
        double currentTemperature = weather.getActual().getTempActual();

        // The comparison is inclusive, so a converted value equal to the threshold alerts. The
        // value field keeps the raw reading in its original unit, not the converted one.
        if (TemperatureConverter.toCelsius(currentTemperature, unit) >= threshold) {
            WeatherNotification message = new WeatherNotification(weather);
            message.title = context.getString(R.string.ui_notification_heat_title);
            message.message = context.getString(R.string.ui_notification_heat_text_now);
            message.iconRes = R.drawable.weather_heat;
            message.priority = Integer.toString(3);
            message.value = Double.toString(currentTemperature);
            return message;
        }

        List<PorHoras> porHoras = weather.getPorHoras();
        if (porHoras != null && !porHoras.isEmpty()) {
            int index = 0;
            for (PorHoras p : porHoras) {
                double temperature = p.getTemperatura();
                if (TemperatureConverter.toCelsius(temperature, unit) >= threshold) {
                    WeatherNotification message = new WeatherNotification(weather);
                    message.title = context.getString(R.string.ui_notification_heat_title);
                    // Only the first hourly slot shares the "now" wording. For example, with
                    // threshold 35 and converted values 30, 36, the match is at index 1 and uses
                    // the forecast text.
                    if (index == 0) {
                        message.message = context.getString(R.string.ui_notification_heat_text_now);
                    } else {
                        message.message = context.getString(R.string.ui_notification_heat_text_f);
                    }
                    message.iconRes = R.drawable.weather_heat;
                    message.priority = Integer.toString(3);
                    message.value = Double.toString(temperature);
                    message.weatherIcon = p.getWeatherIco();
                    return message;
                }
                index++;
            }
        }
        // Reached when neither the current reading nor any hourly entry qualifies, or when the
        // hourly list is null or empty.
        return null;
    }
}
