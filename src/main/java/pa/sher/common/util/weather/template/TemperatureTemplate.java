package pa.sher.common.util.weather.template;

import com.samskivert.mustache.Mustache;

import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.TemperatureConverter;
import pa.sher.common.util.weather.Temperature;

/**
 * Value of "actual.tempActual": the current temperature of the item (a Temperature, in Celsius) in
 * the user's units, Fahrenheit when COUNTRY_ISO is "us", rounded, e.g. "22º".
 */
public class TemperatureTemplate implements Mustache.VariableFetcher {

    private final SharedPrefs prefs;

    public TemperatureTemplate(SharedPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    public Object get(Object ctx, String name) {
        if (!(ctx instanceof Temperature)) {
            return "";
        }
        String units = "us".equals(prefs.getString("COUNTRY_ISO")) ? "F" : "C";
        double temp = TemperatureConverter.fromCelsius(((Temperature) ctx).getTemperature(), units);
        return String.format("%.0f", temp) + "º";
    }
}
