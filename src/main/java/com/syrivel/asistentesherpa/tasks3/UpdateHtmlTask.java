/*
 * Checks the server for a newer version of the HTML resources and, when one exists, downloads its
 * CSS, JavaScript and images and refreshes bundled assets. The stored version and the time of the
 * last check live in SharedPrefs. Checks are skipped for one hour after a completed one, and the
 * result is true only when a new version was downloaded.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.HttpDownload;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.SharedPrefs;

public class UpdateHtmlTask extends AsyncTask<Void, Void, Boolean> {
  private final Context context;

  public UpdateHtmlTask(final Context context) {
    this.context = context;
  }

  @Override protected Boolean doInBackground(Void... params) {
    final SharedPrefs prefs = new SharedPrefs(context);
    // versión HTML guardada
    int version = prefs.getInt2("HTML_VERSION", -1);
    if (version == -1) {
      // sin versión guardada se usa la incluida en la app
      version = context.getResources().getInteger(R.integer.html_version);
    }
    final long millis = prefs.getLong2("HTML_VERSION_REQUEST_TIME", -1L);
    // A stored check time less than an hour old ends the task early; -1 means none has been
    // recorded.
    if (millis > -1 && System.currentTimeMillis() - millis < DateUtils.HOUR_IN_MILLIS) {
      return false;
    }
    try {
      ControladorComunicaciones comunicaciones = new ControladorComunicaciones(context);
      final String response = comunicaciones.getHtmlVersion(String.valueOf(version));
      if (!TextUtils.isEmpty(response)) {
        JSONObject jObject = new JSONObject(response);
        final int newVersion = jObject.getInt("version");
        // When the server has nothing newer, the check time is still recorded, so the next check
        // waits an hour.
        if (version >= newVersion) {
          prefs.putLong("HTML_VERSION_REQUEST_TIME", System.currentTimeMillis());
          return false;
        }
        boolean errores = false;
        final String linkCss = jObject.getString("linkCss");
        final String linkJs = jObject.getString("linkJs");
        final String linkImg = jObject.getString("linkImg");
        final HttpDownload descarga = new HttpDownload(context);
        // The non-short-circuit |= makes all three downloads run even if an earlier one fails.
        errores |= !descarga.download(linkCss, "style/");
        errores |= !descarga.download(linkJs, "js/");
        errores |= !descarga.download(linkImg, "images/");
        if (errores) {
          // On a failed download neither the version nor the check time is saved, so the next run
          // retries at once from the old version.
          return false;
        } else {
          try {
            final ApkFile apkFile = new ApkFile(context);
            apkFile.copyHtmlAssets("", "funcionesjavascript.js");
            apkFile.copyHtmlAssets("fonts", "");
          } catch (IOException e) {
            AppLog.errorWithThrowable("Error updating assets.", e);
          }
        }
        prefs.putInt("HTML_VERSION", newVersion);
        prefs.putLong("HTML_VERSION_REQUEST_TIME", System.currentTimeMillis());
        return true;
      }
    } catch (JSONException | SherpaCommunicationException | LoginRequiredException e) {
      // Only JSON, communication and login errors are caught; the task then returns false without
      // recording a check time.
      AppLog.exception(e);
    }
    return false;
  }
}
