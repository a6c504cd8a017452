package pa.sher.common.network;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.syrivel.core.sherpabeans.apkcontext.ApkType;

import java.util.LinkedHashMap;
import java.util.Map;

import dagger.hilt.EntryPoints;
import pa.sher.common.R;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import pa.sher.common.util.AppUtil;
import pa.sher.common.util.Clock;
import pa.sher.common.util.DateUtils;
import pa.sher.common.util.SharedPrefs;
import timber.log.Timber;

/**
 * Clase con todos los parámetros que se envían en la petición
 */
@Deprecated
public class RequestParams {
    public static final String ANDROID = "ANDROID";

    public static final String APK_TYPE = "apk_type";

    public static final String API_KEY = "apiKey";
    /** Parametro identificador externo de la aplicación */
    public static final String APP_ID = "appID";
    /** Parametro identificador del dispositivo */
    public static final String DEVICE_ID = "deviceId";

    public static final String OS = "os";

    public static final String TOKEN_TO_MERGE = "tokenToMerge";
    private static final String ALLOW_MULTILANGUAGE = "allow_multilanguage";
    private static final String COUNTRY_CODE = "country_code";
    /** País (código ISO) */
    private static final String COUNTRY_ISO = "czone";
    /** Última posición del reproductor multimedia */
    private static final String CURRENT_PLAYER_POSITION = "current_player_position";
    /** Nivel actual de volumen del teléfono */
    private static final String CURRENT_VOLUME = "current_volume";
    private static final String EVENT_INFO = "eventinfo";
    private static final String FAST_REQUEST = "fast";
    private static final String FEEDBACK = "feedback";
    /** Feedback opcional de la valoración de las respuestas */
    private static final String FEEDBACK_PARAMS = "feedbackParams";
    private static final String GEAR_CONNECTED = "gear_connected";
    /** Versión de la interfaz con el servidor */
    private static final String INTERFACE_VERSION = "version_interfaz";
    /** Código de la versión del interfaz de comunicación con el servidor */
    private static final int INTERFACE_VERSION_CODE = 11;
    /** @see #COUNTRY_ISO */
    private static final String LANGUAGE = "lang";
    /** Última ubicación conocida */
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "long";
    private static final String MEETING_ATTENDEES = "meeting-attendees";
    /** Parametro código de Proveedor */
    private static final String PROVIDER = "provider";
    /** Referencia de la búsqueda */
    private static final String REF = "ref";
    /** Código del motor de búsqueda remoto */
    private static final String SEARCH_ENGINE = "search_engine";
    private static final String SPELLING = "corrector";
    /** Identificador del deporte */
    private static final String SPORT_ID = "sport_id";
    private static final String TEXT = "text";
    private static final String TIME = "hour";
    /** @see #COUNTRY_ISO */
    private static final String TIME_ZONE_TEXT = "tzonetext";
    /** Token de comunicación */
    private static final String TOKEN = "token";
    /** Versión de la aplicación en ejecución */
    private static final String VERSION_2 = "version";
    /** Datos del evento en curso */
    private static String eventInfo = "";
    /** Referencia del nivel profundo de la búsqueda, para continuar con esa búsqueda */
    private static String ref = "";
    private boolean allowMultilanguage = true;

    private final String appID;
    private ApkType apkType = ApkType.PRO;
    /** Información opcional de la valoración de las respuestas */
    private String feedback;
    /** Parametro Feedback opcional de la valoración de las respuestas */
    private String feedbackParams;
    /** Elementos recordados */
    private String meetingAttendees = null;
    /** Token de comunicación */
    private final String communicationToken;
    /** Idioma y región asociado al dispositivo */
    private final String language;
    private final String countryIso;
    /** Versión de la aplicación */
    private final String version;
    private final String provider;
    /** Nombre del Sistema Operativo y version del terminal */
    private final String os;
    /** Zona horaria */
    private final String timeZoneText;
    /** Hora */
    private final String time;
    /** Motor de búsqueda remoto */
    private final String searchEngine;
    private final String locationCountryCode;
    private Long currentPlayerPosition;
    private Integer currentVolume;
    private boolean gearConnected;
    /** Parametro por el que pregunta al servidor si se activa el corrector ortográfico */
    private boolean spelling;
    private String locationLatitude;
    private String locationLongitude;
    private boolean fastRequest;
    /** Identificador de notificación */
    private int notificationId;
    /** Identificador del deporte */
    private String sportId;
    private String text;

    /**
     * Constructor que incluye los datos propios de la sesión
     */
    public RequestParams(Context context) {
        // The Hilt entry point is looked up on the application context, so any Context passed in
        // works.
        BuildConfigManager config = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager();
        SharedPrefs sp = new SharedPrefs(context);

        communicationToken = sp.getToken();
        appID = config.getServiceAppId();


        version = AppUtil.getVersionName(context);
        provider = context.getString(R.string.provider);
        // For example, "android-13" on release 13. Sent under "os".
        os = "android-" + Build.VERSION.RELEASE;

        language = sp.getString("IDIOMA");
        countryIso = sp.getString("COUNTRY_ISO");
        searchEngine = sp.getString("SEARCH_ENGINE_CODE");
        // Hour, time zone, token and location are read only once, here. A RequestParams kept and
        // sent later carries the values from when it was built.
        time = String.valueOf(DateUtils.getNowMillis());
        timeZoneText = DateUtils.getTimezoneId();
        spelling = true;
        allowMultilanguage = true;

        // Without a saved location both coordinates are empty strings, and the "long" and "lat"
        // keys are still sent.
        Location loc = sp.getLastKnownLocation();
        if (loc != null) {
            locationLongitude = String.valueOf(loc.getLongitude());
            locationLatitude = String.valueOf(loc.getLatitude());
        } else {
            locationLongitude = "";
            locationLatitude = "";
        }
        locationCountryCode = sp.getString("LAST_KNOWN_LOCATION_COUNTRY_CODE");

        // Conectado si la última petición del Gear fue hace menos de una semana
        gearConnected = (sp.getLong("GEAR_REQUEST_TIME", -1L) >= (Clock.currentTimeMillis() - 604800000L));

        // Inicializar el identificador de notificación
        notificationId = 0;
        // Non-demo builds keep the PRO default; demo builds pick the car or mobile variant. The
        // type is sent as its numeric id.
        if (config.isDemoMode()) {
            if (AppUtil.isCarApp(context)) {
                apkType = ApkType.DEMO_CAR;
            } else {
                apkType = ApkType.DEMO_MOBILE;
            }
        }

    }

    /**
     * eventInfo and ref are static, so every instance reads the same values. eventInfo is cleared
     * after each parameter map is built; ref stays until setRef or resetRef.
     */
    private static String getEventInfo() {
        return eventInfo;
    }

    private static String getRef() {
        return ref;
    }

    /**
     * Resetea la referencia del nivel profundo de la búsqueda.
     */
    public static void resetRef() {
        setRef("");
    }

    /**
     * Escribe la información del evento
     */
    public static void setEventInfo(String eventInfo) {
        RequestParams.eventInfo = eventInfo;
    }

    /**
     * Actualizar referencia (nivel profundo de la búsqueda). Lo cual indica la referencia desde donde se
     * continua con la siguiente petición 
     */
    public static void setRef(String ref) {
        // The next request continues the search from this reference. Pass "", as resetRef does, to
        // start a new search.
        RequestParams.ref = ref;
    }

    /**
     * Obtiene los datos opcionales de la de valoración de las respuestas.
     */
    public String getFeedback() {
        return feedback;
    }

    /**
     * Obtiene el parámetro opcional de valoración de las respuestas.
     */
    public String getFeedbackParams() {
        return feedbackParams;
    }

    /**
     * @return cadena de elementos recordados
     */
    public String getMeetingAttendees() {
        return meetingAttendees;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * @return Los parámetros de la petición, o null si falla
     */
    public Map<String, String> getPostRequestParams() {
        try {
            // A LinkedHashMap keeps the parameters in this insertion order.
            Map<String, String> postParams = new LinkedHashMap<>();

            postParams.put(TOKEN, communicationToken);
            postParams.put(LANGUAGE, language);
            postParams.put(REF, getRef());
            // text, sportId and other unset fields go in as null values rather than being left
            // out.
            postParams.put(TEXT, text);
            // An empty feedback string is still sent; only null leaves the key out.
            if (feedback != null) {
                postParams.put(FEEDBACK, feedback);
            }
            if (feedbackParams != null) {
                postParams.put(FEEDBACK_PARAMS, feedbackParams);
            }

            postParams.put(COUNTRY_ISO, countryIso);
            postParams.put(TIME_ZONE_TEXT, timeZoneText);
            postParams.put(APP_ID, appID);
            postParams.put(VERSION_2, version);
            postParams.put(PROVIDER, provider);
            postParams.put(OS, os);
            postParams.put(TIME, time);
            postParams.put(SPORT_ID, sportId);
            postParams.put(SPELLING, String.valueOf(spelling));
            postParams.put(ALLOW_MULTILANGUAGE, String.valueOf(allowMultilanguage));
            // Fixed interface version, sent as "11".
            postParams.put(INTERFACE_VERSION, String.valueOf(INTERFACE_VERSION_CODE));
            postParams.put(EVENT_INFO, getEventInfo());
            postParams.put(SEARCH_ENGINE, searchEngine);

            postParams.put(LONGITUDE, locationLongitude);
            postParams.put(LATITUDE, locationLatitude);
            postParams.put(COUNTRY_CODE, locationCountryCode);

            // True when the last Gear request was at most 604800000 ms ago (7 × 86400000, one
            // week). With the -1 default, a Gear request that was never recorded counts as
            // disconnected. Sent as "1"/"0", unlike spelling and allowMultilanguage, which go as
            // "true"/"false".
            postParams.put(GEAR_CONNECTED, gearConnected ? "1" : "0");

            postParams.put(APK_TYPE, String.valueOf(apkType.getId()));
            // Only true is sent, as "1"; false leaves the key out.
            if (fastRequest) {
                postParams.put(FAST_REQUEST, 1 + "");
            }
            // The constructor's 0, or any non-positive id, leaves "notificationId" out.
            if (notificationId > 0) {
                postParams.put("notificationId", String.valueOf(notificationId));
            }
            // Event info goes out once: it is cleared here so later requests don't repeat it. If
            // an exception is thrown before this line, it is kept.
            setEventInfo("");
            // TextUtils.isEmpty covers both null and "".
            if (!TextUtils.isEmpty(meetingAttendees)) {
                postParams.put(MEETING_ATTENDEES, meetingAttendees);
            }

            // These fields are boxed: null means not set and leaves the key out, while 0 is still
            // sent.
            if (currentPlayerPosition != null) {
                postParams.put(CURRENT_PLAYER_POSITION, String.valueOf(currentPlayerPosition));
            }
            if (currentVolume != null) {
                postParams.put(CURRENT_VOLUME, String.valueOf(currentVolume));
            }

            return postParams;

        } catch (Exception e) {
            // Any failure is logged and the method returns null, so callers must check for null.
            Timber.e(e, "[RequestParams.getPostRequestParams]");
            return null;
        }

    }

    /**
     * Obtiene el texto de la pregunta
     */
    public String getText() {
        return text;
    }

    public boolean isAllowMultilanguage() {
        return allowMultilanguage;
    }

    public boolean isFastRequest() {
        return fastRequest;
    }

    public boolean isSpelling() {
        return spelling;
    }

    public void setAllowMultilanguage(boolean allowMultilanguage) {
        this.allowMultilanguage = allowMultilanguage;
    }

    /**
     * Posición actual del reproductor multimedia
     */
    public void setCurrentPlayerPosition(Long currentPlayerPosition) {
        this.currentPlayerPosition = currentPlayerPosition;
    }

    /**
     * Escribir el nivel actual del volumen del teléfono
     */
    public void setCurrentVolume(Integer currentVolume) {
        this.currentVolume = currentVolume;
    }

    /**
     * Marca la petición como rápida
     */
    public void setFastRequest(boolean fastRequest) {
        this.fastRequest = fastRequest;
    }

    /**
     * Escribe los datos opcionales de la de valoración de las respuestas.
     */
    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * @see #feedback
     * @see #getFeedback()
     */
    public void setFeedbackParams(String feedbackParams) {
        this.feedbackParams = feedbackParams;
    }

    /**
     * Cadena de elementos recordados
     */
    public void setMeetingAttendees(String meetingAttendees) {
        this.meetingAttendees = meetingAttendees;
    }

    /**
     * Asigna el identificador de notificación
     *
     * @param notId identificador de la notificación
     */
    public void setNotificationId(int notId) {
        notificationId = notId;
    }

    /**
     * Indica si activa el corrector ortográfico
     */
    public void setSpelling(boolean spelling) {
        this.spelling = spelling;
    }

    /**
     * Identificador del deporte
     */
    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * Guarda el texto de la pregunta
     */
    public void setText(String text) {
        this.text = text;
    }

}
