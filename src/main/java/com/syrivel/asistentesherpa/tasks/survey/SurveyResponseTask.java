/*
 * Sends a user's answers to a survey to the proactive server and reports back through a
 * TaskListener. doInBackground builds the request from the stored preferences, posts it and turns
 * the reply into a boolean by checking the error code. The listener gets informationReady from the
 * background step and then taskFinished from onPostExecute, both with null.
 */
package com.syrivel.asistentesherpa.tasks.survey;

import android.content.Context;
import android.text.TextUtils;

import com.syrivel.asistentesherpa.logging.AppLog;

import text.util.TextMatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.network.Servers;
import pa.sher.common.util.SharedPrefs;

public class SurveyResponseTask extends ServerTask<String, Void, Boolean>{

    private final Context context;
    private final TaskListener<Void> listener;

    public SurveyResponseTask(Context context, TaskListener<Void> listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean response = false;

        // Needs at least two parameters, the survey id first and the item id list second; the item
        // list is sent as given, even when null or blank.
        String id = params[0];
        String itemIds = params[1];

        // A blank survey id skips the request, so the result stays false, but the listener is
        // still notified below.
        if(!TextMatcher.isBlankString(id)){
            try {
                SharedPrefs prefs = new SharedPrefs(this.context);

                Map<String, String> requestParams = buildParams(prefs);
                requestParams.put("action", "response_survey");
                requestParams.put("token", prefs.getToken());
                requestParams.put("survey_id", id);
                requestParams.put("item_id_list", itemIds);

                String json = request(Servers.getInstancia(this.context).getUrlProactive(), requestParams, true);

                // JSON or communication failures are logged and leave the result false.
                response = parseSurveyResult(json);
            } catch (JSONException | SherpaCommunicationException e) {
                AppLog.errorWithThrowable("AddDeleteGastronomicPreference.doInBackground", e);
            }
        }

        // Runs whether or not the request happened or succeeded, so listeners cannot tell success
        // from failure here.
        if(listener!=null){
            listener.informationReady(null);
        }

        return response;
    }

    /**
     * Returns true only when the reply has an "error" object whose "codigo" is exactly "0000"; an
     * empty reply gives false, and a missing key throws JSONException to the caller.
     */
    private boolean parseSurveyResult(String json) throws JSONException {
        if(!TextUtils.isEmpty(json)){
            JSONObject jsonObject = new JSONObject(json);
            JSONObject error = jsonObject.getJSONObject("error");
            return error.getString("codigo").equals("0000");
        }else{
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean response) {
        if(listener!=null){
            listener.taskFinished(null);
        }
    }
}
