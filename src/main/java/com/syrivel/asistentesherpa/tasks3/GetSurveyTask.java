/*
 * Fetches one survey by id from the proactive server, stores the returned surveys in the local
 * database and reports the first one to a listener. The shared results holder is filled in
 * doInBackground and passed to informationReady there. It is passed again to taskFinished in
 * onPostExecute, so both callbacks see the same object.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaSurvey;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.SurveyDetail;

import java.util.Map;

import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;

/**
 * Obtiene las encuestas por medio del idSurvey.
 */
public class GetSurveyTask extends ServerTask<String, Void, Void> {
  private TaskListener<SurveyDetail> listener;
  /**
   * Stays empty when the request fails or returns no surveys, and listeners then get a holder with
   * no value set.
   */
  private final ResultHolder<SurveyDetail> results = new ResultHolder<>();

  public GetSurveyTask(final Context context, TaskListener<SurveyDetail> listener) {
    super(context);
    this.listener = listener;
  }

  @Override protected Void doInBackground(String... params) {
    try {
      if (params.length == 0) {
        AppLog.error("Cannot run AsyncGetSurveyTask without parameters");
        // Thrown inside the outer try, so it is only logged and the listener still receives the
        // empty holder.
        throw new IllegalStateException("Cannot run AsyncGetSurveyTask without parameters");
      }
      final String idSurvey = params[0];
      final Context context = getContext();
      SharedPrefs prefs = new SharedPrefs(getContext());
      Map<String, String> queryParams = buildParams(prefs);
      queryParams.put("action", "get_survey_by_id");
      queryParams.put("survey_id", idSurvey);
      final Servers servers = Servers.getInstancia(context);
      RespuestaSurvey respuesta = requestObject(servers.getUrlProactive(), queryParams, true, RespuestaSurvey.class);
      if (respuesta != null && !respuesta.getSurveyList().isEmpty()) {
        try {
          for (SurveyDetail survey : respuesta.getSurveyList()) {
            SherpaDatabase.getInstance().getLegacySurveyDao().saveSurvey(survey);
          }
          // Runs after the per-survey saves; a failure in either step is logged, and the first
          // survey is still reported.
          SherpaDatabase.getInstance().getLegacySurveyDao().replaceSurveys(respuesta.getSurveyList());
        } catch (Exception ex) {
          AppLog.errorWithThrowable("TaskMovies.saveMovie", ex);
        }
        results.setValue(respuesta.getSurveyList().get(0));
      }
    } catch (Exception ex) {
      AppLog.errorWithThrowable("TaskMovies", ex);
    }
    // The listener is optional; a null one skips both callbacks.
    if (listener != null) {
      listener.informationReady(results);
    }
    return null;
  }

  @Override protected void onPostExecute(Void aVoid) {
    if (listener != null) {
      listener.taskFinished(results);
    }
  }
}
