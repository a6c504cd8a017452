/*
 * Raises a freeze alert when the current temperature, or any hourly forecast temperature, is at or
 * below a threshold after TemperatureConverter.toCelsius with the current reading's unit. The
 * threshold defaults to 3 and can be replaced through the "temperaturaHielo" key. The current
 * reading is tried first, then the hourly list in order, and the first match wins, so each call
 * builds at most one notification.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.core.sherpabeans.metereologia.modelo.PorHoras;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.List;

import pa.sher.common.util.TemperatureConverter;

public class FreezeRule extends ThresholdRule {

    private int threshold = 3;

    @Override
    protected String getThresholdKey() {
        return "temperaturaHielo";
    }

    @Override
    protected void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getType() {
        return "NOTIFICATION_FREEZE";
    }

    @Override
    public WeatherNotification buildNotification(Context context, Weather weather) {

        String unit = weather.getActual().getUnidadTemperatura();
        double currentTemperature = weather.getActual().getTempActual();

        if (TemperatureConverter.toCelsius(currentTemperature, unit) <= threshold) {
            WeatherNotification message = new WeatherNotification(weather);
            message.title = context.getString(R.string.ui_notification_freeze_title);
            message.message = context.getString(R.string.ui_notification_freeze_text_now);
            message.iconRes = R.drawable.weather_freeze;
            message.priority = Integer.toString(2);
            message.value = Double.toString(currentTemperature);
            return message;
        }

        // Hourly entries are converted with the unit of the current reading, not with a unit of
        // their own.
        List<PorHoras> porHoras = weather.getPorHoras();
        if (porHoras != null && !porHoras.isEmpty()) {
            int index = 0;
            for (PorHoras p : porHoras) {
                double temperature = p.getTemperatura();
                if (TemperatureConverter.toCelsius(temperature, unit) <= threshold) {
                    WeatherNotification message = new WeatherNotification(weather);
                    message.title = context.getString(R.string.ui_notification_freeze_title);
                    // Index 0 is the first hourly slot, so it reuses the "now" text, and later
                    // slots use the forecast text. Example with threshold 3 and converted values
                    // 5, 4, 2: the third entry (index 2) matches and gets the forecast text.
                    if (index == 0) {
                        message.message = context.getString(R.string.ui_notification_freeze_text_now);
                    } else {
                        message.message = context.getString(R.string.ui_notification_freeze_text_f);
                    }
                    message.iconRes = R.drawable.weather_freeze;
                    message.priority = Integer.toString(2);
                    message.value = Double.toString(temperature);
                    message.weatherIcon = p.getWeatherIco();
                    return message;
                }
                index++;
            }
        }
        return null;
    }
}
