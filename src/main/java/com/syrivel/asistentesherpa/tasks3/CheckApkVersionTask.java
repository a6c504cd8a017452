/*
 * Asks the proactive server for APK version info and hands the parsed result to a listener.
 * doInBackground builds the common query parameters, adds the check action and requests an
 * APKVersionInfoBean. onPostExecute wraps whatever came back, possibly null, in a ResultHolder for
 * the listener.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.APKVersionInfoBean;
import com.syrivel.asistentesherpa.logging.AppLog;

import java.util.Map;

import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.ControladorConexion;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;

public class CheckApkVersionTask extends ServerTask<Void, Void, APKVersionInfoBean> {
  final TaskListener<APKVersionInfoBean> listener;

  public CheckApkVersionTask(final Context context, TaskListener<APKVersionInfoBean> listener) {
    super(context);
    this.listener = listener;
  }

  @Override protected APKVersionInfoBean doInBackground(Void... params) {
    final Context context = getContext();
    ControladorConexion conexion = new ControladorConexion(context);
    // When offline no request is made and null is returned, so the listener gets a holder whose
    // value is null.
    if (conexion.isOnline()) {
      SharedPrefs prefs = new SharedPrefs(context);
      try {
        Map<String, String> queryParams = buildParams(prefs);
        queryParams.put("action", "check_apk_version");
        final Servers servers = Servers.getInstancia(context);
        return requestObject(servers.getUrlProactive(), queryParams, true, APKVersionInfoBean.class);
      } catch (Throwable e) {
        // Any Throwable, including a parse failure, is logged and becomes a null result instead of
        // ending the task.
        AppLog.exception(e);
      }
    }
    return null;
  }

  @Override protected void onPostExecute(APKVersionInfoBean apk) {
    ResultHolder<APKVersionInfoBean> resultHolder = new ResultHolder<>();
    resultHolder.setValue(apk);
    listener.taskFinished(resultHolder);
  }
}
