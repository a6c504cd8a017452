package pa.sher.common.network;

import dagger.hilt.EntryPoints;
import timber.log.Timber;
import android.content.Context;
import android.text.TextUtils;

import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaOK;
import com.syrivel.core.util.error.ExcepcionGeneral;
import com.syrivel.asistentesherpa.error.ResultCode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import com.syrivel.asistentesherpa.error.SherpaException;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.SharedPrefs;

/**
 * Clase encargada de las peticiones de la aplicación al servidor.
 */
public class ControladorComunicaciones {
    /** Constante que indica la subcarpeta donde se guardan los archivos de infolog de tracking (si están habilitados). */
    public static final String TRACKINFO_DIR = "trackinfo";
    /** Constante que indica nombre del archivo de infolog de tracking (si están habilitados). */
    public static final String INFOLOG_FILENAME = "/infolog.txt";

    public static final String PARAM_ACTION = "action";
    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_VALUE = "value";

    private static final String UTF8_ENCODING = "utf-8";

    private final Context context;
    private final BuildConfigManager buildConfigManager;
    private final SharedPrefs preferences;

    /**
     * Método para la llamada y envío de peticiones al servidor mediante el POST.
     *
     * @param url       URL del servidor al que se envía la petición.
     * @param parametros Peticiones a parsear a los parámetros del POST.
     * @return Respuesta del servidor.
     */
    @Deprecated
    public static String sendRequest(final RequestStatistics stats,
            final String url,
            final RequestParams parametros)
            throws SherpaCommunicationException, LoginRequiredException {
        final  Map<String, String> parametros_post = parametros.getPostRequestParams();
        if (stats != null) {
            parametros_post.put("uuid", stats.getUUID());
        }
        return new HttpRequest(stats, url, parametros_post)
                .realizarPeticion();
    }

    /**
     * Construye una cadena de parámetros a partir de un mapa. Escribiendo parejas clave-valor
     * para los parámetros.
     *
     * @param params  Mapa de parámetros.
     * @return  Cadena de parámetros.
     */
    public static String toParameters(Map<String, String> params) {
        StringBuilder string = new StringBuilder();
        for (String key : params.keySet()) {
            string.append(key).append("=");
            string.append(params.get(key)).append("&");
        }
        if (string.length() > 0) {
            string.deleteCharAt(string.length() - 1);
        }
        return string.toString();
    }

    /**
     * Cambia los stock del usuario según se haya añadido o borrado un stock.
     */
    public String addRemoveStockValuePreferences(String action, String id, int id_user)
            throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token",this.preferences.getToken());
        parametros.put("id_item", id);
        parametros.put("id_user_event", String.valueOf(id_user));

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Cambia el nickname del usuario logado.
     */
    public String changeUsername(String nombre) throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlOperation();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", "update_name");
        parametros.put("token",this.preferences.getToken());
        parametros.put("name", nombre);

        return new HttpRequest(URL, parametros).realizarPeticion();
    }

    /**
     * Envía la activación o desactivación de las notificaciones del tiempo.
     */
    public String enviarEstadoNotificacionesWeather(
            String action,
            String id,
            int tipo_notificacion,
            boolean activado) throws SherpaCommunicationException, LoginRequiredException {

        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token",this.preferences.getToken());
        parametros.put("tipo_notificacion", String.valueOf(tipo_notificacion));
        parametros.put("activo", String.valueOf(activado));

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Envía la activación o desactivación de las notificaciones.
     */
    public String enviarPeticionNotificaciones(String action, String tipo_notificacion)
            throws SherpaCommunicationException, LoginRequiredException {

        final String URL = Servers.getInstancia(context).getUrlProactive();
        String lang = "es".equalsIgnoreCase(this.preferences.getString("IDIOMA")) ? "0" : "1";
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token", this.preferences.getToken());
        parametros.put("tipo_notificacion", tipo_notificacion);
        parametros.put("lang", lang);

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Envía la activación o desactivación de los ajustes.
     */
    public String enviarPeticionValorSetting(String action, String valor) throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token", this.preferences.getToken());
        parametros.put("value", valor);

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Envía las páginas con "me gusta" del usuario.
     */
    public String getBBDDIdFacebookandsendLikes(String action, String paginas)
            throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token", this.preferences.getToken());
        parametros.put("paginas", paginas);

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Comprueba en el servidor la versión de los recursos.
     *
     * @param hash  Versión actual.
     * @return  Respuesta del servidor.
     */
    public String getHtmlVersion(String hash) throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlOperation();
        Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", "check_resources_version");
        parametros.put("version", hash);

        return new HttpRequest(URL, parametros).realizarPeticion();
    }

    /**
     * Obtiene el Json de todas las coincidencias de stocks con ese nombre
     * producido por el servicio de solr.
     */
    public JSONObject getSolrStockValues(String nombre)throws SherpaCommunicationException, LoginRequiredException {
        try {
            String URL = Servers.getInstancia(context).getUrlCloudSearchStocks();
            String name = URLEncoder.encode(nombre, UTF8_ENCODING);
            URL = URL.concat(name).replace(" ", "+").concat("*");
            HttpRequest httpRequest = new HttpRequest(URL);
            httpRequest.setUseSafeClient(false);
            String jsonResult = httpRequest.realizarPeticion();
            return new JSONObject(jsonResult);
        } catch (UnsupportedEncodingException  e) {
            Timber.e(e);
            throw new SherpaCommunicationException(ResultCode.GENERAL, "getSolrStockValues", e);
        } catch (JSONException e) {
            Timber.e(e);
            throw new SherpaCommunicationException(ResultCode.GENERAL, "getSolrStockValues", e);
        }
    }

    /**
     * Obtiene las sugerencias de búsqueda para ese texto.
     */
    public List<String> getSolrSuggestions(String nombre)throws SherpaException {
        try {
            List<String> resultado = new ArrayList<>();
            String URL = Servers.getInstancia(context).getUrlCloudSearchRequest();
            String name = URLEncoder.encode(nombre, UTF8_ENCODING);
            URL = MessageFormat.format(URL, name);
            HttpRequest httpRequest = new HttpRequest(URL);
            String jsonResult = httpRequest.realizarPeticion();
            JSONArray arrayResultados = new JSONArray(jsonResult);
            for (int i=0; i< arrayResultados.getJSONArray(1).length(); i++){
                resultado.add((String) arrayResultados.getJSONArray(1).get(i));
            }
            return resultado;
        } catch (UnsupportedEncodingException  | LoginRequiredException | JSONException e) {
            Timber.e(e, "[ControladorComunicaciones.getSolrSuggestions]");
            throw new SherpaException(ResultCode.GENERAL, "getSolrSuggestions", e);
        }
    }

    /**
     * Obtiene el Json de todas las coincidencias con ese texto
     * producido por el servicio de solr.
     *
     * @param text  Texto a buscar.
     * @return  Resultado de la búsqueda en solr.
     */
    public JSONObject getSolrValues(String url, String text){
        try {
            String URL = url;
            String name = URLEncoder.encode(text, UTF8_ENCODING);
            URL = URL.concat(name).replace(" ", "+").concat("*");
            HttpRequest httpRequest = new HttpRequest(URL);
            httpRequest.setUseSafeClient(false);
            String jsonResult = httpRequest.realizarPeticion();
            if (!TextUtils.isEmpty(jsonResult)) {
                return new JSONObject(jsonResult);
            }
            return null;
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Obtiene permiso para mostrar notificación de Hoy ahora.
     *
     * @return  String informativo.
     */
    public String getTodayNotificationAuthorization() throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action","show_today_notification");
        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Realiza el loging o logout de la red social correspondiente.
     *
     * @param action Acción realizada.
     * @param evento Entero que indica si es login o logout.
     * @return  Información devuelta por el servidor.
     */
    public String loginLogoutEnRedSocial(String action, String id, int evento) throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", action);
        parametros.put("token",this.preferences.getToken());
        parametros.put("evento", String.valueOf(evento));

        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }
    /**
     * Envía la petición del horóscopo para guardar en BBDD.
     */
    public String saveHoroscope(int idHoroscope)
            throws SherpaCommunicationException, LoginRequiredException{
        final String URL = Servers.getInstancia(context).getUrlOperation();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", "save_horoscope");
        parametros.put("token", preferences.getToken());
        parametros.put("value", Integer.toString(idHoroscope));
        return new HttpRequest(URL,parametros).realizarPeticion();
    }

    /**
     * Envía el buscador elegido para guardar en BBDD.
     */
    public String saveSearchEngine(String engine)
            throws SherpaCommunicationException, LoginRequiredException{
        final String URL = Servers.getInstancia(context).getUrlOperation();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", "save_engine");
        parametros.put("token", preferences.getToken());
        parametros.put("value", engine);
        return new HttpRequest(URL,parametros).realizarPeticion();
    }

    public String sendLogs(String action, String fileName, String idLog)
            throws SherpaCommunicationException, LoginRequiredException, ExcepcionGeneral {
        final String URL = Servers.getInstancia(context).getUrlTracking();
        final Map<String, String> parametros = new LinkedHashMap<>();

        parametros.put(PARAM_ACTION, action);
        parametros.put(PARAM_TOKEN, this.preferences.getToken());
        parametros.put(fileName, idLog);

        if (this.buildConfigManager.isAnalyticsEnabled()) {
            return new HttpRequest(URL, parametros, true).realizarPeticion();
        } else {
            // the session token is kept out of the log
            final Map<String, String> parametrosLog = new LinkedHashMap<>(parametros);
            parametrosLog.remove(PARAM_TOKEN);
            Timber.i("ControladorComunicaciones:sendLogs: " + URL + toParameters(parametrosLog));

            this.writeInfoLogsToFile(idLog);

            RespuestaOK respOK = new RespuestaOK();
            return respOK.toJSON();
        }
    }

    private void writeInfoLogsToFile(String content) {
        File storageDir = new File(ApkFile.getCacheDirPath(this.context), TRACKINFO_DIR);
        if (!storageDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            storageDir.mkdirs();
        }

        File infologfile = new File(storageDir + INFOLOG_FILENAME);
        try (FileWriter fw = new FileWriter(infologfile)) {
            fw.write(content);
        } catch (IOException e) {
            Timber.e(e);
        }
    }

    public void purgeInfoLogFiles() {
        File storageDir = new File(ApkFile.getCacheDirPath(this.context), TRACKINFO_DIR);
        if (storageDir.exists()) {
            File[] toDeleteFiles = storageDir.listFiles();
            for (File toDelete : toDeleteFiles) {
                //noinspection ResultOfMethodCallIgnored
                toDelete.delete();
            }
        }
    }

    /**
     * Envía los datos de posicionamiento del usuario.
     *
     * @param input  Datos de posición en JSON.
     * @return  Respuesta del servidor.
     */
    public String sendUserPositioningData(String input)
            throws SherpaCommunicationException, LoginRequiredException {
        final String URL = Servers.getInstancia(context).getUrlProactive();
        final Map<String, String> parametros = new LinkedHashMap<>();
        parametros.put("action", "send_position");
        parametros.put("position_json", input);
        return new HttpRequest(URL, parametros, true).realizarPeticion();
    }

    /**
     * Envía la petición de login del ID de la notificación.
     *
     * @param action    Acción.
     * @param IDFIREBASE Token de notificación.
     * @return  Respuesta correspondiente, o null si no hay token.
     */
    public String sendgoogleid(String action, String IDFIREBASE, String token)
            throws SherpaCommunicationException, LoginRequiredException{
        String URL;
        Map<String, String> parametros = new LinkedHashMap<>();

        if (TextUtils.isEmpty(token)) {
            return null;
        }

        URL = Servers.getInstancia(context).getUrlProactive();
        parametros.put("action", action);
        parametros.put("token", token);
        parametros.put("os_id", "1");
        parametros.put("push_token", IDFIREBASE);

        return new HttpRequest(URL,parametros, true).realizarPeticion();
    }

    /**
     * create a ControladorComunicaciones using the given context
     *
     * @param context context for reading server URLs and auth info
     */
    @Deprecated
    public ControladorComunicaciones(final Context context) {
        this.context = context;
        this.buildConfigManager = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager();
        this.preferences = EntryPoints.get(context.getApplicationContext(), AppComponent.class).getSharedPrefs();
    }

    /**
     * create a ControladorComunicaciones using the given settings
     *
     * @param context context for reading server URLs
     * @param manager build configuration
     * @param prefs preferences holding the auth token
     */
    public ControladorComunicaciones(Context context, BuildConfigManager manager, SharedPrefs prefs) {
        this.context = context;
        this.buildConfigManager = manager;
        this.preferences = prefs;
    }
}
