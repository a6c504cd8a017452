/*
 * Sends a social network login or logout notice for a user and reports whether the server accepted
 * it. The reply text is parsed as a RespuestaJson, and success means its error code equals "0".
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.io.model.objects.NotificarProactivo;
import com.syrivel.asistentesherpa.logging.AppLog;

import com.syrivel.core.util.json.LenientObjectMapper;

import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.model.RespuestaJson;

public class SocialLoginStatusTask extends AsyncTask<NotificarProactivo, Integer, Boolean> {
  private final Context context;

  public SocialLoginStatusTask(final Context context) {
    this.context = context;
  }

  @Override protected Boolean doInBackground(NotificarProactivo... params) {
    // Read outside the try, so running with no arguments throws rather than returning false.
    final NotificarProactivo loginData = params[0];
    try {
      final ControladorComunicaciones comunicaciones = new ControladorComunicaciones(context);
      final String response = comunicaciones.loginLogoutEnRedSocial(loginData.getAction(), loginData.getEmailUsuario(), loginData.getTipoNotificacion());
      if (!TextUtils.isEmpty(response)) {
        final LenientObjectMapper mapper = new LenientObjectMapper();
        final RespuestaJson resSherpa = mapper.readValue(response, RespuestaJson.class);
        // Compared as text ignoring case, so only the code "0" counts as success.
        return resSherpa.getError().getCodigo().equalsIgnoreCase(String.valueOf(0));
      }
    } catch (Exception e) {
      AppLog.errorWithThrowable("[ASYNC.EnviarEstadoLoginRedesSociales]", e);
    }
    // Empty responses and any caught exception end here as false.
    return Boolean.FALSE;
  }
}
