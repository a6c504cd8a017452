/*
 * Raises a rain alert from the hourly forecast alone. The first hourly entry whose precipitation
 * value is strictly above the threshold produces the notification; the threshold defaults to 0 and
 * can be replaced through the "probabilidadLluvia" key.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.core.sherpabeans.metereologia.modelo.PorHoras;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.List;

public class RainRule extends ThresholdRule {

    private int threshold = 0;

    @Override
    protected String getThresholdKey() {
        return "probabilidadLluvia";
    }

    @Override
    protected void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getType() {
        return "NOTIFICATION_RAIN";
    }

    @Override
    public WeatherNotification buildNotification(Context context, Weather weather) {
        List<PorHoras> porHoras = weather.getPorHoras();
        if (porHoras != null && !porHoras.isEmpty()) {
            try {
                for (PorHoras p : porHoras) {
                    // The comparison is strict, so with the default 0 any positive precipitation
                    // alerts and exactly 0 does not. The notification carries that hour's
                    // temperature and weather icon.
                    if (p.getPrecipitaciones() > threshold) {
                        WeatherNotification message = new WeatherNotification(weather);
                        message.title = context.getString(R.string.ui_notification_rain_title);
                        message.message = context.getString(R.string.ui_notification_rain_text);
                        message.iconRes = R.drawable.weather_rain;
                        message.priority = Integer.toString(1);
                        message.value = Double.toString(p.getTemperatura());
                        message.weatherIcon = p.getWeatherIco();
                        return message;
                    }
                }
            } catch (Exception e) {
                AppLog.warn("Exception checking weather data", e);
                return null;
            }
        }
        return null;
    }
}
