/*
 * Checks a login with the operation server for a given user id and returns the server's login
 * response to a listener. doInBackground sends the request and keeps the parsed response in a
 * field. onPostExecute hands that field to the listener whatever the boolean result is.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.login.RespuestaLogin;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.LinkedHashMap;
import java.util.Map;

import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.onboarding.CryptoUtil;
import pa.sher.common.util.AppUtil;

public class LoginCheckTask extends ServerTask<Integer, Void, Boolean> {
  private final Context context;
  private final TaskListener<RespuestaLogin> listener;
  /**
   * Written on the background side and read in onPostExecute; it stays null if the request throws.
   */
  private RespuestaLogin loginResponse;

  public LoginCheckTask(final Context context, TaskListener<RespuestaLogin> listener) {
    super(context);
    this.listener = listener;
    this.context = context;
  }

  @Override protected Boolean doInBackground(Integer... params) {
    try {
      if (params.length < 1) {
        // Thrown inside the try, so a missing id is only logged and the listener receives a null
        // response.
        throw new RuntimeException("Missing the userid as parameter");
      }
      final Integer idSocialNetwork = params[0];
      // LinkedHashMap keeps the parameters in insertion order.
      final Map<String, String> queryParams = new LinkedHashMap<>();
      queryParams.put("action", "login_v2");
      queryParams.put("user_id", idSocialNetwork.toString());
      queryParams.put("device", CryptoUtil.getOrCreateDeviceId(context));
      queryParams.put("os_id", "1");
      queryParams.put("version", AppUtil.getVersionName(context));
      final Servers servers = Servers.getInstancia(context);
      HttpRequest req = new HttpRequest(servers.getUrlOperation(), queryParams, true);
      loginResponse = req.resolveObject(getParser(), RespuestaLogin.class);
      // True only for a parsed response whose error code is 0; this value is not passed on to the
      // listener.
      return loginResponse != null && loginResponse.getError().getCod() == 0;
    } catch (Exception e) {
      AppLog.errorWithThrowable("AsyncCheckLogin.doInBackground", e);
    }
    return false;
  }

  @Override protected void onPostExecute(Boolean loggedIn) {
    ResultHolder<RespuestaLogin> resultadoLogin = new ResultHolder<>();
    resultadoLogin.setValue(loginResponse);
    listener.taskFinished(resultadoLogin);
  }
}
