/*
 * Refreshes the locally stored surveys from the proactive server at most once every six hours and
 * tells a listener which survey of type "1" is now stored. doInBackground skips the work when
 * throttled or when a type "0" survey is cached. Otherwise it deletes types "1", "2" and "3",
 * downloads the list, saves each survey that has answers, preloads answer images and may raise a
 * single new-survey notification. onPostExecute then reads back from the database, so the listener
 * sees stored data rather than the response itself.
 */
package com.syrivel.asistentesherpa.tasks3;

import android.content.Context;

import com.syrivel.asistentesherpa.io.model.objects.RespuestaSurvey;
import com.syrivel.asistentesherpa.components.AppComponents;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.SurveyDetail;
import com.syrivel.db.entity.Survey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pa.sher.common.data.model.SurveyAnswer2;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.network.Servers;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.KeyValueStore;
import pa.sher.common.util.SharedPrefs;
import pa.sher.common.util.image.ImageLoader;
import text.util.CollectionUtils;
import text.util.TextMatcher;

public class SurveySyncTask extends ServerTask<Void, Void, Void> {
  private final Context context;
  private final TaskListener<List<Survey>> listener;

  public SurveySyncTask(final Context context, TaskListener<List<Survey>> listener) {
    super(context);
    this.context = context;
    this.listener = listener;
  }

  /**
   * Runs before the request, so if the request fails or returns nothing these types stay empty
   * until a later sync.
   */
  private void clearSurveysByType() {
    SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveys("1");
    SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveys("3");
    SherpaDatabase.getInstance().getLegacySurveyDao().deleteSurveys("2");
  }

  private boolean hasCachedSurvey() {
    final String cachedSurveyType = "0";
    return SherpaDatabase.getInstance().getLegacySurveyDao().findSurvey(cachedSurveyType) != null;
  }

  /**
   * Each answer with an image is saved first with imageLoaded false and saved again as true from
   * the loader's completion callback. Answers without an image are marked loaded at once.
   */
  private void processSurveyImages(SurveyDetail survey) {
    for (final SurveyAnswer2 answer : survey.getAnswerCopy()) {
      if (!TextMatcher.isBlankString(answer.getImage())) {
        answer.setImageLoaded(false);
        SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);
        ImageLoader loader = ImageLoader.with(getContext());
        loader.url(answer.getImage());
        loader.circleCrop();
        loader.addCompleteCallback(() -> {
          answer.setImageLoaded(true);
          SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);
        });
        loader.preload();
      } else {
        answer.setImageLoaded(true);
        SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);
      }
    }
  }

  @Override protected Void doInBackground(Void... params) {
    SharedPrefs prefs = new SharedPrefs(context);
    prefs.getLastKnownLocation();

    final String PREF_SURVEY_REQUEST_TIME = "SURVEY_REQUEST_TIME";
    final long millis = prefs.getLong2(PREF_SURVEY_REQUEST_TIME, -1L);
    // 21600000 ms is 6 hours, so a request stored at 10:00 blocks runs until 16:00; -1 means no
    // request has been recorded yet.
    if (millis > -1 && System.currentTimeMillis() - millis < 21600000L) {
      return null;
    }
    if (hasCachedSurvey()) {
      // ya hay una encuesta de tipo 0 guardada
      return null;
    }
    clearSurveysByType();
    boolean notificacionEncuesta = false;
    try {
      final Map<String, String> queryParams = buildParams(prefs);
      queryParams.put("action", "get_survey_v3");
      queryParams.put("shields_version", "2");
      final Servers servers = Servers.getInstancia(context);
      RespuestaSurvey respuesta = requestObject(servers.getUrlProactive(), queryParams, true, RespuestaSurvey.class);
      if (respuesta != null && !CollectionUtils.isEmpty(respuesta.getSurveyList())) {
        // The time is stored only for a non-empty survey list, so an empty or failed response
        // allows a retry on the next run.
        prefs.putLong(PREF_SURVEY_REQUEST_TIME, System.currentTimeMillis());
        for (final SurveyDetail survey : respuesta.getSurveyList()) {
          if (survey != null && survey.hasAnswers()) {
            // Surveys without a type are stored as type "1", the type onPostExecute looks up.
            if (TextMatcher.isBlankString(survey.getType())) {
              survey.setType("1");
            }
            processSurveyImages(survey);
            SherpaDatabase.getInstance().getLegacySurveyDao().saveSurvey(survey);
            // The flag limits the notification to the first flagged survey in the list, even if
            // several are flagged.
            if (!notificacionEncuesta && survey.isNotification()) {
              notificacionEncuesta = true;
              // crear notificacion
              final KeyValueStore message = new KeyValueStore();
              message.putString("idCategoria", Integer.toString(31));
              //Notificacion de nueva encuesta
              message.putString("idEvento", Integer.toString(85));
              message.putString("surveyId", survey.getSurveyId());
              dagger.hilt.EntryPoints.get(context.getApplicationContext(), AppComponents.class).getNotificationReceiver().receiveNotification(message);
            }
          }
        }
      }
    } catch (SherpaCommunicationException e) {
      // Only communication errors are caught here; other exceptions are not handled in this
      // method.
      FileLogger.logErrorWithException("TaskQuestions", e);
    }
    return null;
  }

  @Override protected void onPostExecute(Void aVoid) {
    ResultHolder<List<Survey>> resultHolder = new ResultHolder<>();
    List<Survey> valores = new ArrayList<>();
    SurveyDetail encuesta = SherpaDatabase.getInstance().getLegacySurveyDao().findSurvey("1");
    if (encuesta != null) {
      valores.add(encuesta);
      // The holder is marked loaded only when a type "1" survey exists; otherwise the listener
      // gets an empty list.
      resultHolder.setLoaded(true);
    }
    resultHolder.setValue(valores);
    listener.taskFinished(resultHolder);
  }
}
