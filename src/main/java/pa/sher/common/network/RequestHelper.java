/*
 * Builds the common parameter map sent with requests: app version, provider string, OS release,
 * stored token, last known location when present, country code, language, sub-language and time
 * zone id. Values come from SharedPrefs, string resources and system calls.
 */
package pa.sher.common.network;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import pa.sher.common.R;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.SharedPrefs;

import text.util.TextMatcher;

public class RequestHelper {
    private static final String OS_PREFIX = "Android-";

    public static Map<String, String> getDefaultParameters(Context context, String version) {
        SharedPrefs prefs = new SharedPrefs(context);
        // LinkedHashMap keeps insertion order, so the parameters keep the order in which they are
        // put here.
        Map<String, String> defaultParameters = new LinkedHashMap<>(10);
        defaultParameters.put("version", version);
        defaultParameters.put("provider", context.getString(R.string.l2));
        defaultParameters.put("os", OS_PREFIX + Build.VERSION.RELEASE);
        defaultParameters.put("token", prefs.getToken());

        Location location = prefs.getLastKnownLocation();
        // lat and long are added only when a stored location exists; otherwise both keys are
        // absent.
        if (location != null) {
            defaultParameters.put("lat", String.valueOf(location.getLatitude()));
            defaultParameters.put("long", String.valueOf(location.getLongitude()));
        }
        String countryCode = prefs.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
        // The country code is computed once through AppUtil when the stored value is blank, then
        // saved, so later calls reuse the saved value.
        if (TextMatcher.isBlankString(countryCode)) {
            countryCode = AppUtil.getCountryCode(context);
            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putString("LAST_KNOWN_LOCATION_COUNTRY_CODE", countryCode);
            editor.apply();
        }
        defaultParameters.put("country_code", countryCode);

        defaultParameters.put("lang", prefs.getString("IDIOMA"));
        defaultParameters.put("sublang", prefs.getString("COUNTRY_ISO"));
        defaultParameters.put("tzonetext", DateUtils.getTimezoneId());
        return defaultParameters;
    }
}
