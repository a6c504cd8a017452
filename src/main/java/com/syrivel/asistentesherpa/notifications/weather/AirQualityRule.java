/*
 * Raises an air-quality alert when the current air quality index reaches a threshold. The
 * threshold defaults to 10000, and ThresholdRule can replace it from the "indicePolucion" entry of
 * a threshold map.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

public class AirQualityRule extends ThresholdRule {

    private int threshold = 10000;

    @Override
    protected String getThresholdKey() {
        return "indicePolucion";
    }

    @Override
    protected void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getType() {
        return "NOTIFICATION_AIR";
    }

    @Override
    public WeatherNotification buildNotification(Context context, Weather weather) {
        // Only the current reading is checked. The comparison is inclusive, so an index equal to
        // the threshold already alerts; otherwise the method returns null, meaning no
        // notification.
        if (weather.getActual().getAirQualityIndex() >= threshold) {
            WeatherNotification message = new WeatherNotification(weather);
            message.title = context.getString(R.string.ui_notification_air_title);
            message.message = context.getString(R.string.ui_notification_air_text);
            message.iconRes = R.drawable.weather_notification;
            message.priority = Integer.toString(5);
            message.value = Double.toString(weather.getActual().getTempActual());
            return message;
        }
        return null;
    }
}
