/*
 * Sends a user's weather notification setting, including whether it is active, to the server and
 * reports whether the server accepted it. The reply is parsed as a RespuestaJson, and success
 * means its error code is "0".
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.io.model.objects.NotificarProactivo;
import com.syrivel.asistentesherpa.logging.AppLog;

import com.syrivel.core.util.json.LenientObjectMapper;

import java.io.IOException;

import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;

public class WeatherNotificationTask extends AsyncTask<NotificarProactivo, Integer, Boolean> {
  private final Context context;

  public WeatherNotificationTask(final Context context) {
    this.context = context;
  }

  @Override protected Boolean doInBackground(NotificarProactivo... params) {
    // Read outside the try, so running with no arguments throws instead of returning false.
    final NotificarProactivo notificarProactivo = params[0];
    try {
      final ControladorComunicaciones comunicaciones = new ControladorComunicaciones(context);
      final String response = comunicaciones.enviarEstadoNotificacionesWeather(notificarProactivo.getAction(),
        notificarProactivo.getEmailUsuario(), notificarProactivo.getTipoNotificacion(), notificarProactivo.isActivo());
      if (!TextUtils.isEmpty(response)) {
        final LenientObjectMapper mapper = new LenientObjectMapper();
        final RespuestaJson resSherpa = mapper.readValue(response, RespuestaJson.class);
        // Only the code "0", compared ignoring case, counts as success.
        return resSherpa.getError().getCodigo().equalsIgnoreCase(String.valueOf(0));
      }
    } catch (SherpaCommunicationException | IOException | LoginRequiredException e) {
      // Only communication, login and IO errors are caught; other runtime exceptions leave the
      // method.
      AppLog.errorWithThrowable("[ASYNC.EnviarEstadoNotificaciones]", e);
    }
    // Empty responses also end here as false.
    return Boolean.FALSE;
  }
}
