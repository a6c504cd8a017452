package pa.sher.common.util;

import android.content.Context;

import timber.log.Timber;

public final class TemperatureConverter {

    /** 
     * Normaliza los datos a celsius
     *
     * @param pTemperature the temperature to normalize
     * @param pUnits units to normalize (if F, K, celsius otherwise)
     * */
    public static double toCelsius(double pTemperature, String pUnits) {

        // The value is in pUnits; any unit other than K or F, including null, is treated as
        // Celsius.
        if("K".equals(pUnits)) {
            return pTemperature - 273.15;
        } else if("F".equals(pUnits)) {
            // 212 F gives (212 - 32) * 5 / 9 = 100 C.
            return (pTemperature - 32.0) * 5.0 / 9.0;
        } else
            return pTemperature;
    }

    //Normaliza de Celsius a K, C or F
    public static double fromCelsius(double pCelsius, String pUnits) {

        if("K".equals(pUnits)) {
            return pCelsius + 273.15;
        } else if("F".equals(pUnits)) {
            return celsiusToFahrenheit(pCelsius);
        } else
            return pCelsius;
    }



    public static double celsiusToFahrenheit(double pNumber) {
        // 100 C gives 100 * 9 / 5 + 32 = 212 F.
        return (pNumber * 9. / 5. + 32);
    }

    /**
     * Formatea la temeperatura al formato correspondiente al pais del usuario
     * El valor de pTemperature es siempre en grados C
     * El pais del usuario se obtiene de la variable COUNTRY_ISO
     * */
    public static String formatTemperature(Context pContext, String pTemperature) {

        String formattedTemperature = "";

        try {
            // Unparseable input stays NaN and is formatted as "NaNº" rather than failing.
            double temp = Double.NaN;
            try {
                temp = Double.parseDouble(pTemperature);
            } catch (NumberFormatException e) {
                //EMPTY
            }

            String units = "C";
            String countryIso = new SharedPrefs(pContext).getString("COUNTRY_ISO");

            // Only the exact lowercase "us" switches to Fahrenheit.
            if("us".equals(countryIso)) {
                units = "F";
            }
            temp = TemperatureConverter.fromCelsius(temp, units);
            // %.0f rounds to whole degrees, for example 21.6 becomes "22º".
            formattedTemperature = String.format("%.0f", temp) + "º";

        } catch (Exception e) {
            Timber.e(e, "Exception getting temperature units");
        }

        return formattedTemperature;
    }
}
