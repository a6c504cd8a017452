/*
 * Assembles the header and query-parameter maps sent with API calls, reading the token, last known
 * location, language values and country code from SharedPrefs. The instance methods use the
 * injected Context, SharedPrefs and BuildConfigManager. The deprecated static twins take these as
 * arguments and fetch BuildConfigManager through a Hilt entry point. Building parameters can also
 * write to SharedPrefs, caching the country code on first use.
 */
package pa.sher.common.network;

import dagger.hilt.EntryPoints;
import com.syrivel.core.util.StringUtils;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import pa.sher.common.R;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;

public class ApiHelper {

    private Context context;

    private SharedPrefs prefs;

    private BuildConfigManager buildConfigManager;

    public ApiHelper(Context context, SharedPrefs prefs, BuildConfigManager buildConfigManager) {
        this.context = context;
        this.prefs = prefs;
        this.buildConfigManager = buildConfigManager;
    }

    /**
     * A LinkedHashMap keeps insertion order, so headers come out as Accept-Language,
     * Authorization, Time-Zone. The token gets the "Basic " prefix without any check, unlike
     * ApiRequest, which skips Authorization when the token is empty.
     */
    public Map<String, String> getDefaultHeaders() {
        Map<String, String> headers = new LinkedHashMap<>();

        headers.put("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        headers.put("Authorization", "Basic " + prefs.getToken());
        headers.put("Time-Zone",
                getTimeZoneText());

        return headers;
    }

    /**
     * Calendar.getInstance uses the device default time zone, and its ID is returned, for example
     * Europe/Madrid.
     */
    private String getTimeZoneText() {
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = calendar.getTimeZone();
        return tz.getID();
    }

    /**
     * Builds the same three headers in the same order as the instance method, but the Time-Zone
     * value comes from DateUtils.getTimezoneId instead of Calendar.
     */
    @Deprecated
    public static Map<String, String> getDefaultHeaders(SharedPrefs prefs) {

        Map<String, String> headers = new LinkedHashMap<>();

        headers.put("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        headers.put("Authorization", "Basic " + prefs.getToken());
        headers.put("Time-Zone",
                DateUtils.getTimezoneId());

        return headers;

    }

    /**
     * Builds the common parameters in a fixed key order. The capacity of 10 is only a sizing hint.
     * lat and long are added only when a last known location is stored, so the map holds eight or
     * ten keys.
     */
    public Map<String, String> getDefaultParameters() {
        final Map<String, String> parameters = new LinkedHashMap<>(10);

        parameters.put("version", buildConfigManager.getVersionName());



        parameters.put("provider", context.getString(R.string.l2));
        // Combines a prefix with the platform release string, so release 13 gives android-13.
        parameters.put("os", "android-".concat(Build.VERSION.RELEASE));
        parameters.put("token", prefs.getToken());

        Location location = prefs.getLastKnownLocation();

        if (location != null) {
            parameters.put("lat", String.valueOf(location.getLatitude()));
            parameters.put("long", String.valueOf(location.getLongitude()));
        }

        final String countryCode;
        // Once a code has been stored, later calls reuse it regardless of newer location data.
        String savedCountryCode = prefs.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
        // When the saved value is empty, a code is taken from AppUtil and stored.
        // Otherwise the saved code is reused without a lookup.
        if (StringUtils.isEmpty(savedCountryCode)) {
            countryCode = AppUtil.getCountryCode(context);
            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putString("LAST_KNOWN_LOCATION_COUNTRY_CODE", countryCode);
            editor.apply();
        } else {
            countryCode = savedCountryCode;
        }

        parameters.put("country_code", countryCode);
        // lang and sublang are the raw values stored under IDIOMA and COUNTRY_ISO; ApiRequest
        // joins the same two values for its Accept-Language header.
        parameters.put("lang", prefs.getString("IDIOMA"));
        parameters.put("sublang", prefs.getString("COUNTRY_ISO"));
        parameters.put("tzonetext", DateUtils.getTimezoneId());

        return parameters;

    }

    /**
     * Static variant for callers without an injected ApiHelper. It switches to the application
     * context and pulls BuildConfigManager from AppComponent via EntryPoints. It then follows the
     * same steps and key order as the instance method, including the country code caching.
     */
    @Deprecated
    public static Map<String, String> getDefaultParameters(Context context, SharedPrefs prefs) {

        final Context appContext = context.getApplicationContext();

        final Map<String, String> parameters = new LinkedHashMap<>(10);

        AppComponent appComponent = EntryPoints.get(appContext, AppComponent.class);

        parameters.put("version", appComponent.getBuildConfigManager().getVersionName());



        parameters.put("provider", appContext.getString(R.string.l2));
        parameters.put("os", "android-".concat(Build.VERSION.RELEASE));
        parameters.put("token", prefs.getToken());

        Location location = prefs.getLastKnownLocation();

        if (location != null) {
            parameters.put("lat", String.valueOf(location.getLatitude()));
            parameters.put("long", String.valueOf(location.getLongitude()));
        }

        final String countryCode;
        String savedCountryCode = prefs.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");
        if (StringUtils.isEmpty(savedCountryCode)) {
            countryCode = AppUtil.getCountryCode(appContext);
            SharedPrefs.PrefsEditor editor = prefs.newEditor();
            editor.putString("LAST_KNOWN_LOCATION_COUNTRY_CODE", countryCode);
            editor.apply();
        } else {
            countryCode = savedCountryCode;
        }

        parameters.put("country_code", countryCode);
        parameters.put("lang", prefs.getString("IDIOMA"));
        parameters.put("sublang", prefs.getString("COUNTRY_ISO"));
        parameters.put("tzonetext", DateUtils.getTimezoneId());

        return parameters;

    }

}
