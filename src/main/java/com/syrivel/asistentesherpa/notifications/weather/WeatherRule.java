/*
 * Contract for one alert type: thresholds come from a map, and buildNotification returns a
 * notification, or null when the alert does not apply.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.Map;

public interface WeatherRule {
    String getType();

    WeatherNotification buildNotification(Context context, Weather weather);

    void applyThresholds(Map<String, Integer> thresholds);
}
