/*
 * Sends one user request or action to the assistant backend and reports the parsed reply to a
 * listener. The constructor prepares the request parameters. Then updateParams (for a text
 * request) or applyActionRequest (for an action) fills them and picks the target URL. One of the
 * two must be called before execution, because without a URL doInBackground returns false without
 * sending anything. The reply's chat info is tagged with the request id, and onPostExecute or
 * onCancelled pass that id back to the listener so callers can match answers to requests.
 */
package pa.sher.common.jobs.tasks;

import dagger.hilt.EntryPoints;
import timber.log.Timber;
import com.syrivel.core.util.json.LenientObjectMapper;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.di.AppComponent;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.network.ControladorComunicaciones;
import pa.sher.common.network.RequestParams;
import pa.sher.common.network.RequestStatistics;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.ActionRequest;
import pa.sher.common.network.model.ChatInfo;
import pa.sher.common.network.model.RespuestaDialogo;
import pa.sher.common.util.SharedPrefs;

public class SendRequestTask extends ServerTask<Void, Void, Boolean> {

    private RequestParams params;
    private RequestStatistics statistics;
    /**
     * Echoed back to every listener callback and stamped on the reply's chat info. It is -1 when
     * the three-argument constructor is used.
     */
    private long requestId;
    private SendRequestListener listener;
    private String url = null;
    private RespuestaDialogo response = null;

    public interface SendRequestListener {
        void onFailure(long requestId);

        void onSuccess(RespuestaDialogo response, long requestId);

        void onRequestCancelled(long requestId);
    }

    @Deprecated
    public SendRequestTask(Context context, RequestStatistics statistics, SendRequestListener listener) {
        this(context, statistics, listener, -1L);
    }

    @Deprecated
    public SendRequestTask(Context context, RequestStatistics statistics, SendRequestListener listener, long requestId) {
        // The build configuration comes from the Hilt entry point on the application context.
        // Statistics, listener and request id are set only by these deprecated constructors.
        this(context, EntryPoints.get(context.getApplicationContext(), AppComponent.class).getBuildConfigManager());
        this.statistics = statistics;
        this.listener = listener;
        this.requestId = requestId;
    }

    public SendRequestTask(Context context, BuildConfigManager manager) {
        super(context);
        params = new RequestParams(context);
        // Meeting attendees are attached only when the feature is enabled and a non-empty attendee
        // JSON is stored.
        if (manager.isMeetingAttendeesEnabled()) {
            String meetingAttendees = new SharedPrefs(context).getAttendeesJson();
            if (!TextUtils.isEmpty(meetingAttendees)) {
                params.setMeetingAttendees(meetingAttendees);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (this.url != null) {
            try {
                String respuesta = ControladorComunicaciones.sendRequest(statistics, this.url, this.params);
                Timber.d(respuesta);
                if (!TextUtils.isEmpty(respuesta)) {
                    response = new LenientObjectMapper().readValue(respuesta, RespuestaDialogo.class);
                    if (response == null) {
                        return false;
                    } else {
                        // An existing chat info keeps its data and only gets the request id;
                        // otherwise a new one carrying just the id is attached. Either way, the
                        // listener receives a chat info on success.
                        if (response.getChatInfo() != null) {
                            response.getChatInfo().setRequestId(this.requestId);
                        } else {
                            ChatInfo chatInfo = new ChatInfo(this.requestId);
                            response.setChatInfo(chatInfo);
                        }
                        return (response.getError().getCod() == 0);
                    }
                }
            } catch (SherpaCommunicationException | IOException e) {
                Timber.e(e, "AsyncSendRequest.doInBackground");
            } catch (LoginRequiredException e) {
                Timber.d(e, "Backend is requesting to login");
                redirectToLogin();
            }
        }
        return false;
    }

    @Override
    protected void onCancelled() {
        listener.onRequestCancelled(this.requestId);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {
            listener.onSuccess(this.response, this.requestId);
        } else {
            listener.onFailure(this.requestId);
        }
    }

    public String getText() {
        return this.params.getText();
    }

    public void applyActionRequest(ActionRequest action) {
        Context context = this.getContext();
        // Once the task's context has been released, nothing is applied and the URL stays unset.
        if (context != null) {
            params.setFeedback(action.getFeedback());
            params.setFeedbackParams(action.getFeedbackParams());
            params.setFastRequest(action.isFast());
            params.setNotificationId(action.getNotificationId());
            // The category is tested as a number. "10" gives 10 and sets no sport id, while "3",
            // or a non-numeric "abc" that leaves the value at -1, is passed on as the sport id.
            int categoryNumber = -1;
            try {
                categoryNumber = Integer.valueOf(action.getCategory());
            } catch (NumberFormatException e) {
                // Non-numeric category: keep -1
            }
            if (categoryNumber != 10) {
                this.params.setSportId(action.getCategory());
            }
            this.url = Servers.getInstancia(context).getUrlAction();
        }
    }

    public void updateParams(String text, boolean isVoice, Integer currentVolume, Long currentPlayerPosition) {
        Context context = this.getContext();
        if (context != null) {
            params.setText(text);
            params.setSpelling(isVoice);
            params.setCurrentVolume(currentVolume);
            params.setCurrentPlayerPosition(currentPlayerPosition);
            // Text requests go to the request URL, while applyActionRequest targets the action
            // URL; whichever is called last sets the URL.
            this.url = Servers.getInstancia(context).getUrlRequest();
        }
    }
}
