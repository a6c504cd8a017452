/*
 * Raises a UV alert from the current reading when the higher of the current and maximum UV index
 * reaches a threshold. The threshold defaults to 6 and can be replaced through the "uva" key.
 * Alerts are only possible up to 15:59.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import android.content.Context;

import com.syrivel.asistentesherpa.R;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import java.util.Calendar;

import pa.sher.common.util.Clock;

public class UvRule extends ThresholdRule {

    private int threshold = 6;

    @Override
    protected String getThresholdKey() {
        return "uva";
    }

    @Override
    protected void setThreshold(Integer threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getType() {
        return "NOTIFICATION_UV";
    }

    @Override
    public WeatherNotification buildNotification(Context context, Weather weather) {

        int uv;
        if (weather.getActual().getMaxUva() > weather.getActual().getUva()) {
            uv = weather.getActual().getMaxUva();
        } else {
            uv = weather.getActual().getUva();
        }
        // The hour comes from Clock.currentTimeMillis, so the cutoff follows the time Clock
        // reports. The check uses a strict "> 15", so 15:59 still passes and 16:00 onward returns
        // null.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(Clock.currentTimeMillis());
        if (now.get(Calendar.HOUR_OF_DAY) > 15) {
            return null;
        }
        if (uv >= threshold) {
            WeatherNotification message = new WeatherNotification(weather);
            message.title = context.getString(R.string.ui_notification_uv_title);
            message.message = context.getString(R.string.ui_notification_uv_text_now);
            message.iconRes = R.drawable.weather_uv;
            message.priority = Integer.toString(4);
            message.value = Double.toString(weather.getActual().getTempActual());
            message.uva = uv;
            return message;
        }
        return null;
    }
}
