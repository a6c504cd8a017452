/*
 * Sends the user's reaction to a card to the server in the background and returns nothing. Cards
 * with a uuid go to the profile feedback endpoint, and cards without one send their own post
 * parameters to the proactive server. Any failure is caught and logged; a failed like or dislike
 * is also recorded as an analytics error event.
 */
package com.syrivel.asistentesherpa.tasks2;

import android.content.Context;

import com.syrivel.asistentesherpa.logging.AppLog;

import pa.sher.common.analytics.Tracker2;
import com.syrivel.asistentesherpa.error.LoginRequiredException;
import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.jobs.tasks.ServerTask;
import pa.sher.common.network.ApiRequest;
import pa.sher.common.network.HttpRequest;
import pa.sher.common.network.Servers;
import pa.sher.common.network.model.CardRequestParams;

public class TaskSendLikeDislike extends ServerTask<Void, Void, Void> {
    private final CardRequestParams cardParams;
    private final Context context;

    public TaskSendLikeDislike(Context context, CardRequestParams params) {
        super(context);
        this.context = context;
        this.cardParams = params;
    }

    private void sendFeedback() throws SherpaCommunicationException {
        String uuid = cardParams.getUuid();
        String url;
        ApiRequest.Method method;
        // A neutral reaction withdraws the earlier one, so the old reaction's name builds the path
        // and DELETE is used. For example, old LIKE with uuid "abc" gives DELETE
        // "v2/profile/feedback/like/abc". Any other new reaction is sent as a POST to the path
        // built from its own name.
        if (cardParams.getNewLikeStatus() == Reaction.NEUTRAL) {
            url = "v2/profile/feedback/" + cardParams.getOldLikeStatus().name().toLowerCase() + "/" + uuid;
            method = ApiRequest.Method.DELETE;
        } else {
            url = "v2/profile/feedback/" + cardParams.getNewLikeStatus().name().toLowerCase() + "/" + uuid;
            method = ApiRequest.Method.POST;
        }
        ApiRequest.with(context)
                .setUrl(url)
                .setMethod(method)
                .realizarPeticion();
    }

    private void sendProactivePost() throws LoginRequiredException, SherpaCommunicationException {
        new HttpRequest(Servers.getInstancia(context).getUrlProactive(), cardParams.getPostRequestParams(), true).realizarPeticion();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // The uuid picks the route: a non-null uuid uses the feedback endpoint, and null falls
            // back to the card's proactive post parameters.
            if (cardParams.getUuid() != null) {
                sendFeedback();
            } else {
                sendProactivePost();
            }
        } catch (Exception e) {
            // Only LIKE and DISLIKE map to an error event, so a failed withdrawal to NEUTRAL is
            // only logged.
            Reaction newLikeStatus = cardParams.getNewLikeStatus();
            AnalyticsEvent event = null;
            if (newLikeStatus == Reaction.LIKE) {
                event = AnalyticsEvent.ERROR_TARJETA_LIKE;
            } else if (newLikeStatus == Reaction.DISLIKE) {
                event = AnalyticsEvent.ERROR_TARJETA_DISLIKE;
            }
            if (event != null) {
                Tracker2.getInstance().registerNewEvent(event, null, cardParams.getFeedbackParams(), cardParams.getCardTypeId(), 0, e.getMessage());
            }
            AppLog.errorWithThrowable("TaskSendLikeDislike.doInBackground", e);
        }
        return null;
    }
}
