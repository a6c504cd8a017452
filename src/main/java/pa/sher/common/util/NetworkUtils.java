/*
 * Network and serialisation helpers. They check connectivity, add a default scheme to URLs, map
 * locale codes to numeric id strings and turn beans into JSON.
 */
package pa.sher.common.util;

import timber.log.Timber;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.StringWriter;

public final class NetworkUtils {
  public static boolean isOnline(Context context) {
    if (context == null) {
      return false;
    }
    ConnectivityManager conectMgr =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = conectMgr.getActiveNetworkInfo();
    // Counts a connection that is still being set up as online. No active network gives false.
    boolean isConnected = (netInfo != null && netInfo.isConnectedOrConnecting());
    return isConnected;
  }

  public static String withHttpPrefix(String url) {
    if (!TextUtils.isEmpty(url)
        && !url.startsWith("http://")
        && !url.startsWith("https://")) {
      return "http://" + url;
    }
    return url;
  }

  public static String languageId(String language) {
    // Only "es" maps to "2" and everything else to "1". countryId works the same way with "US". A
    // null argument throws, because equals is called on it.
    return language.equals("es") ? "2" : "1";
  }

  public static String countryId(String country) {
    return country.equals("US") ? "2" : "1";
  }

  public static String toJson(Object bean) {
    StringWriter stringWriter = new StringWriter();
    try {
      ObjectMapper objectMapper = new LenientObjectMapper();
      // Beans with no serialisable properties are written as {} instead of failing.
      objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
      objectMapper.writeValue(stringWriter, bean);
      return stringWriter.toString();
    } catch (Exception | NoClassDefFoundError e) {
      // Every Exception, and a NoClassDefFoundError, is logged and turned into "". Callers cannot
      // tell a failure from an empty result.
      Timber.e(e, "Error toJSON");
      return "";
    }
  }

}
