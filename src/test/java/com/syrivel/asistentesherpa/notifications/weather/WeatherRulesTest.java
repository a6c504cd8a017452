/*
 * Tests two weather notification rules against weather built by hand. hour makes an hourly entry
 * with a temperature and rain, and weather wraps a current reading, its unit, those hours and one
 * empty daily entry. The rain rule gets a threshold map and must stay silent at exactly 40 but
 * fire at 60, reporting that hour's temperature. The freeze rule must convert Fahrenheit and pick
 * the current-reading text or the forecast text.
 */
package com.syrivel.asistentesherpa.notifications.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.syrivel.asistentesherpa.R;
import com.syrivel.core.sherpabeans.metereologia.modelo.PorDias;
import com.syrivel.core.sherpabeans.metereologia.modelo.PorHoras;
import com.syrivel.core.sherpabeans.metereologia.modelo.TiempoActual;
import com.syrivel.core.sherpabeans.metereologia.modelo.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static PorHoras hour(double temperature, double rain) {
        PorHoras p = new PorHoras();
        p.setTemperatura(temperature);
        p.setPrecipitaciones(rain);
        return p;
    }

    private static Weather weather(double current, String unit, PorHoras... hours) {
        TiempoActual actual = new TiempoActual();
        actual.setTempActual(current);
        actual.setUnidadTemperatura(unit);
        Weather weather = new Weather();
        weather.setActual(actual);
        weather.setPorHoras(Arrays.asList(hours));
        weather.setPorDias(Collections.singletonList(new PorDias()));
        return weather;
    }

    @Test
    public void rainFiresOnlyAboveTheServerThreshold() {
        RainRule rule = new RainRule();
        // Threshold 40 under probabilidadLluvia: the next weather's wettest hour is exactly 40 and
        // gives null, so the rule fires only above the value.
        rule.applyThresholds(Collections.singletonMap("probabilidadLluvia", 40));

        assertNull(rule.buildNotification(context, weather(20, "C", hour(18, 30), hour(17, 40))));
        // The 60 hour passes 40, and its temperature 16 is reported as "16.0".
        WeatherNotification n = rule.buildNotification(context, weather(20, "C", hour(18, 30), hour(16, 60)));
        assertEquals("16.0", n.value);
        assertEquals(context.getString(R.string.ui_notification_rain_title), n.title);
    }

    @Test
    public void freezeConvertsFahrenheitAndTellsNowFromForecast() {
        FreezeRule rule = new FreezeRule();
        // 30 F is below 3 C: fires on the current reading
        assertEquals(context.getString(R.string.ui_notification_freeze_text_now),
                rule.buildNotification(context, weather(30, "F")).message);
        // 50 F now, 35 F (1.7 C) in the second hour: forecast text
        WeatherNotification n = rule.buildNotification(context, weather(50, "F", hour(45, 0), hour(35, 0)));
        assertEquals(context.getString(R.string.ui_notification_freeze_text_f), n.message);
        // 50 F now and 45 F (about 7.2 C) in the only hour both stay above 3 C, so no
        // notification.
        assertNull(rule.buildNotification(context, weather(50, "F", hour(45, 0))));
    }
}
