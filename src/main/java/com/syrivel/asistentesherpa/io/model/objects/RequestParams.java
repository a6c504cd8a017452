/*
 * Builds the parameters for a request to the assistant server. The constructor reads the token,
 * language, country, search engine, version, OS, time, time zone, location and smartwatch state
 * once, from preferences, the clock and the location provider. Callers then set the per-request
 * text, feedback and sport through setters, and getPostRequestParams flattens everything into an
 * ordered string map. The static ref and eventInfo are shared by every instance: ref stays until
 * resetRef, while eventInfo is cleared each time a map is built, so it travels with one request
 * only.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.ui.location.LocationInfo;
import com.syrivel.asistentesherpa.ui.location.LocationProvider;
import com.syrivel.asistentesherpa.log.SherpaLog;
import com.syrivel.asistentesherpa.preferences.UserPreferences;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import com.syrivel.core.sherpabeans.apkcontext.ApkType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POJO para parametrizar las llamadas al servidor de peguntas al asistente.
 *
 */
public class RequestParams {

	// Constantes HINT Para traducir, mirad los métodos en los que se usan
	private static final String TOKEN = "token";
    private static final String LANGUAGE = "lang";
    private static final String REF = "ref";
    private static final String TEXT = "text";
    private static final String FEEDBACK = "feedback";
    private static final String FEEDBACK_PARAMS = "feedbackParams";
    private static final String COUNTRY_ISO = "czone";
    private static final String TIME_ZONE_TEXT = "tzonetext";
    private static final String VERSION = "version";
    private static final String PROVIDER = "provider";
    private static final String OS = "os";
    private static final String TIME = "hour";
    private static final String SPORT_ID = "sport_id";
    private static final String SPELLING = "corrector";
    private static final String ALLOW_MULTILANGUAGE = "allow_multilanguage";
    private static final String INTERFACE_VERSION = "version_interfaz";
    private static final int INTERFACE_VERSION_CODE = 10;
    private static final String EVENT_INFO = "eventinfo";
    private static final String SEARCH_ENGINE = "search_engine";
    private static final String LONGITUDE = "long";
    private static final String LATITUDE = "lat";
    private static final String COUNTRY_CODE = "country_code";
    private static final String GEAR_CONNECTED = "gear_connected";
    private static final String APK_TYPE = "apk_type";
    
    // ---------- [ FIN ] Constantes HINT para traducir ----------

	private final String communicationToken;
	private final String version;
	private final String provider;
	private final String os;
	private final String language;
	private final String countryIso;
	private final String searchEngine;
	/**
	 * Taken once at construction as decimal text from DateUtils.getNowMillis, so an instance that
	 * is reused later still sends its creation time.
	 */
	private final String time;
	private final String timeZoneText;
	
	/**
	 * These per-request values start null and are sent as null values if the caller never sets
	 * them.
	 */
	private String text;
	private String feedback;
	private String feedbackParams;
	private String sportId;
	private boolean spelling;
	private boolean allowMultilanguage = true;

	/**
	 * Coordinates are kept as text and become empty strings when no location fix is available.
	 */
	private String locationLongitude;
	private String locationLatitude;
	private final String locationCountryCode;

	private boolean gearConnected;

	private ApkType apkType = ApkType.PRO;

	/**
	 * Static, so a value set through one instance or from any thread is read by the next map built
	 * by any instance.
	 */
	private static String ref = "";
	private static String eventInfo = "";


	public RequestParams(Context context) {
		
		UserPreferences preferences = new UserPreferences(context);
		this.communicationToken = preferences.getToken();
		this.version = AppUtil.getVersionName(context);
		this.provider = context.getString(R.string.provider_name);
		// For example, a device whose release string is "13" gives "android-13".
		this.os = "android-".concat(Build.VERSION.RELEASE);
		this.language = preferences.getLanguage();
		this.countryIso = preferences.getStringValue("COUNTRY_ISO");
		this.searchEngine = preferences.getStringValue("SEARCH_ENGINE_CODE");
		this.time = String.valueOf(DateUtils.getNowMillis());
		this.timeZoneText = DateUtils.getTimezoneId();
		this.spelling = true;
		this.allowMultilanguage = true;

		LocationInfo locationInfo = LocationProvider.getInstance(context);

		Location location = locationInfo.getLocation();
		// A null Location leaves both coordinates empty, but the country code is still read from
		// the provider below.
		if( location  != null ) {
			this.locationLongitude = String.valueOf(location.getLongitude());
			this.locationLatitude = String.valueOf(location.getLatitude());
		} else {
			this.locationLongitude = "";
			this.locationLatitude = "";
		}
		this.locationCountryCode = locationInfo.getCountryCode();
		// Reloj inteligente conectado (petición en la última semana)
		this.gearConnected = preferences.getLongValue("GEAR_REQUEST_TIME", -1L) >= Clock.currentTimeMillis() - 604800000L;

	}
	
	/**
	 * Mapa para las request as texto planto. La que llevan la conexion por post
	 *
	 */
	public Map<String, String> getPostRequestParams() {
		
		Map<String, String> params = null;
        try {
    		
    		// LinkedHashMap keeps insertion order, so the parameters come out in exactly the order
    		// they are put here, and it accepts null values.
    		params = new LinkedHashMap<>();
    		params.put(TOKEN, this.communicationToken);
    		params.put(LANGUAGE, this.language);
    		params.put(REF, this.getRef());
    		params.put(TEXT, this.text);
    		params.put(FEEDBACK, this.feedback);
    		params.put(FEEDBACK_PARAMS, this.feedbackParams);
    		params.put(COUNTRY_ISO, this.countryIso);
    		params.put(TIME_ZONE_TEXT, this.timeZoneText);
    		params.put(VERSION, this.version);
    		params.put(PROVIDER, this.provider);
    		params.put(OS, this.os);
    		params.put(TIME, this.time);
    		params.put(SPORT_ID, this.sportId);
    		params.put(SPELLING, String.valueOf(this.spelling));
    		params.put(ALLOW_MULTILANGUAGE, String.valueOf(this.allowMultilanguage));
    		params.put(INTERFACE_VERSION, String.valueOf(INTERFACE_VERSION_CODE));
    		params.put(EVENT_INFO, this.getEventInfo());
    		params.put(SEARCH_ENGINE, this.searchEngine);
    		params.put(LONGITUDE, this.locationLongitude);
    		params.put(LATITUDE, this.locationLatitude);
    		params.put(COUNTRY_CODE, this.locationCountryCode);
    		params.put(GEAR_CONNECTED, gearConnected ? "1" : "0");
    		// apkType starts as PRO, and its id is sent as text.
    		params.put(APK_TYPE, String.valueOf(this.apkType.getId()));

    		// Clears eventInfo only after it has been copied into the map. If an exception occurs
    		// earlier, the event info is kept for the next call.
    		setEventInfo("");
        
        } catch(Exception ex) {
    		// Any failure is logged and null is returned, so callers must check the result before
    		// sending.
    		SherpaLog.logError("[RequestParams.getPostRequestParams]", ex);
    		return null;
        }
		
		return params;
		
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}

	public void setSportId(String id) {
		this.sportId = id;
	}

    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    public String getFeedbackParams() {
        return feedbackParams;
    }

    public boolean isSpelling() {
		return this.spelling;
	}

	public void setSpelling(boolean spelling) {
		this.spelling = spelling;
	}

    public String getText() {
        return this.text;
    }

    public boolean isAllowMultilanguage() {
		return allowMultilanguage;
	}

	public void setAllowMultilanguage(boolean allowMultilanguage) {
		this.allowMultilanguage = allowMultilanguage;
	}

	public static void setRef( String ref ) {
		RequestParams.ref = ref;
	}

	private static String getRef() {
		return RequestParams.ref;
	}
		
	/**
	 * Same as setRef(""): later maps send an empty ref.
	 */
	public static void resetRef() {
		setRef("");
	}

	/**
	 * Stores event info for the next getPostRequestParams call only, which clears it afterwards.
	 */
	public static void setEventInfo(String eventInfo) {
		RequestParams.eventInfo = eventInfo;
	}

	private static String getEventInfo() {
		return RequestParams.eventInfo;
	}

}
