package pa.sher.common.jobs.tasks;

import timber.log.Timber;
import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.syrivel.core.util.json.LenientObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.model.Dialog2;
import pa.sher.common.data.model.DialogOption;
import pa.sher.common.data.model.DialogStep;
import pa.sher.common.data.model.Survey2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.OnboardingDialogActionBackend;
import pa.sher.common.network.model.OnboardingDialogActionOptionBackend;
import pa.sher.common.network.model.SurveyBackend;
import pa.sher.common.network.model.SurveyBackendNew;
import pa.sher.common.util.SharedPrefs;

/**
 * This asynctask fetches the onboarding actions from the server and
 * builds the dialog steps with their options and surveys.
 *
 * @deprecated
 */
@Deprecated
public class GetOnboardingActionsTask extends ServerTask<String, Void, String> {

    /* dialog step list saver */
    private ResultHolder<List<DialogStep>> resultHolder = new ResultHolder<>();

    /* holds the parameters used to be send in the task */
    private HashMap<String, String> extraParams;

    /* persistence flag of the DB info collected */
    private boolean persist;

    /**
     * CALLBACKS
     *
     * This listener is going to receive the response of the server, that in this
     * case are a list of dialogs with their options, surveys and preferences,
     * grouped in DialogStep classes
     */
    private final TaskListener<List<DialogStep>> listener;

    /**
     * @param context see {@link ServerTask}
     * @param extraParams extra parameters sent as data of the request
     * @param listener the listener expecting to receive the server response.
     * @param persist decides whether the onboarding data is going to be persisted directly into
     *                the database or you need to perform manually the save
     */
    public GetOnboardingActionsTask(Context context, HashMap<String, String> extraParams,
                                    TaskListener<List<DialogStep>> listener, boolean persist) {
        // extraParams is kept by reference, so the caller's map receives the newUser entry added
        // during the run.
        super(context);
        this.extraParams = extraParams;
        this.listener = listener;
        this.persist = persist;
    }

    @Override
    public String doInBackground(String... params) {

        try {

            /* first parameter is mandatory */
            if (params.length == 0) {
                Timber.e("Cannot run AsyncGetOnBoardingActions without parameters");
                // Thrown inside the try, so it is only logged, and the listener gets a holder
                // never marked loaded.
                throw new IllegalStateException("Cannot run AsyncGetOnBoardingActions without parameters");
            }

            String action = params[0];
            SharedPrefs sharedPrefs = new SharedPrefs(getContext());

            Map<String, String> requestParams = buildParams(sharedPrefs);
            // A null map is replaced so newUser can always be added; a non-null map belongs to the
            // caller and is changed.
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            // Sent as "true" or "false", read from the NEW_USER preference.
            extraParams.put("newUser", String.valueOf(sharedPrefs.getBoolean("NEW_USER")));
            String data = (extraParams != null) ? new JSONObject(extraParams).toString() : "";
            requestParams.put("data", data);

            // /onboarding/
            String response = requestWithHeaders(
                    Servers.getInstancia(getContext()).getUrlApi() + "onboarding/" + action,
                    requestParams, buildHeaders(sharedPrefs), true);

            // create loaded response list
            List<DialogStep> dialogSteps = new ArrayList<>();

            // A null response leaves the holder unloaded and its value unset.
            if (response != null) {

                ObjectMapper jsonMapper = new LenientObjectMapper();
                // The body must be a top-level JSON array; anything else throws and is logged
                // below.
                JSONArray array = new JSONArray(response);

                // dialogs de backend (cada uno con mensaje, speechlets, opciones click...)
                for (int i = 0; i < array.length(); i++) {

                    JSONObject dialogObjectJson = array.getJSONObject(i);
                    // Each element is mapped whole into the action, then its payload is read field
                    // by field below.
                    OnboardingDialogActionBackend actionBackend = jsonMapper.readValue(dialogObjectJson.toString(), OnboardingDialogActionBackend.class);
                    Dialog2 dialog = ProviderHolder.getProvider().getDialogDao().newInstance();
                    dialog.setAction(actionBackend);
                    List<DialogOption> options = new ArrayList<>();

                    // si el dialog trae encuesta
                    Survey2 survey = null;
                    // A missing or JSON-null payload is skipped, leaving the dialog fields as
                    // newInstance created them.
                    if (dialogObjectJson.has("payload") && !dialogObjectJson.isNull("payload")) {
                        // payload de cada dialogo
                        JSONObject payload = dialogObjectJson.getJSONObject("payload");

                        if (payload != null) {

                            // Missing keys become empty strings; only ack, colorAck, textColorAck
                            // and permissions also treat JSON null as missing.
                            dialog.setLabel((payload.has("message")? payload.getString("message") : ""));
                            dialog.setUrl((payload.has("ack") && !payload.isNull("ack")) ? payload.getString("ack") : "");
                            dialog.setSummary((payload.has("parameter"))? payload.getString("parameter") : "");
                            dialog.setDetail((payload.has("preference"))? payload.getString("preference") : "");
                            dialog.setRole((payload.has("defaultValue"))? payload.getString("defaultValue") : "");
                            dialog.setNote((payload.has("uri"))? payload.getString("uri") : "");
                            dialog.setTitle((payload.has("urlVideo"))? payload.getString("urlVideo") : "");
                            dialog.setSource((payload.has("colorAck") && !payload.isNull("colorAck")) ? payload.getString("colorAck") : "");
                            dialog.setTarget((payload.has("textColorAck") && !payload.isNull("textColorAck")) ? payload.getString("textColorAck") : "");
                            dialog.setPermissionsJson((payload.has("permissions") && !payload.isNull("permissions")) ? payload.getString("permissions") : "");

                            // set dialog timeout value
                            dialog.setTimestamp2((payload.has("timeout") && !payload.isNull("timeout")) ? payload.getLong("timeout") : 0);

                            // onboarding dialog action with speechlets
                            if (payload.has("options")) {
                                JSONArray options_array = payload.getJSONArray("options");
                                // Options keep the order the server sent.
                                for (int option_index = 0; option_index < options_array.length(); option_index++) {
                                    OnboardingDialogActionOptionBackend optionBackend = jsonMapper.readValue(options_array.getJSONObject(option_index).toString(), OnboardingDialogActionOptionBackend.class);
                                    DialogOption option = ProviderHolder.getProvider().getDialogDao().getDefaultOption();
                                    option.bindBackend(optionBackend);
                                    options.add(option);
                                }

                            } else {
                                // survey
                                if (payload.has("idEncuesta")) {
                                    // idEncuesta wins over surveyId when both are present; the
                                    // whole payload is mapped as the survey.
                                    SurveyBackend surveyBackend = jsonMapper.readValue(payload.toString(), SurveyBackend.class);
                                    // create & load survey
                                    survey = ProviderHolder.getProvider().getSurveyDao().newInstance();
                                    survey.load(surveyBackend);
                                } else if (payload.has("surveyId")) {
                                    SurveyBackendNew newSurveyBackend = jsonMapper.readValue(payload.toString(), SurveyBackendNew.class);
                                    // create & load survey
                                    survey = ProviderHolder.getProvider().getSurveyDao().newInstance();
                                    survey.load(newSurveyBackend);
                                }

                            }

                        }
                    }

                    List<SurveyAnswer2> answers = null;
                    // persist model
                    if (survey != null) {
                        if (persist) {
                            ProviderHolder.getProvider().getSurveyDao().saveSurvey(survey);
                        }
                        dialog.setSurveyId(survey.getSurveyId());
                        answers = survey.getAnswers();
                    }

                    // create the step for this dialog
                    DialogStep dialogStep = new DialogStep(dialog, options, survey, answers);
                    dialogSteps.add(dialogStep);

                    // Saved inside the loop, so an exception partway leaves earlier dialogs stored
                    // while the holder stays unloaded.
                    if (persist) {
                        ProviderHolder.getProvider().getDialogDao().insert(dialog);
                    }
                }

                // set live data ..
                resultHolder.setLoaded(true);
                resultHolder.setValue(dialogSteps);

            }

        } catch (Exception e) {
            // Every failure is logged and swallowed; callers detect it through the holder's loaded
            // flag.
            Timber.e(e, "AsyncGetOnBoardingActions: " + e.getMessage());
        }
        // Always null; results reach callers only through the holder.
        return null;
    }

    /**
     * Holder of the loaded dialog steps
     */
    public ResultHolder<List<DialogStep>> getResults() {
        return resultHolder;
    }

    @Override
    protected void onPostExecute(String result) {
        // listener
        if (listener != null) {
            // The listener gets the same holder returned by getResults, whether loaded or not.
            listener.taskFinished(resultHolder);
        }
    }

}
