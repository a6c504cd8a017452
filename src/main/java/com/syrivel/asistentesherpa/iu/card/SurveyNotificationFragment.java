/*
 * Renders a survey as a notification card and sends the chosen answers back. onOtherNotification,
 * also reached from onFollowNotification, reads the survey id and source from the bundle's
 * "notificationData" and loads the survey. It inflates and registers a card layout the first time
 * a notification id is seen. bindSurveyView then starts SurveyImagePreloader, whose
 * SurveyOpenCallback builds the popup and its SelectionHandler. SelectionHandler fills
 * selectedAnswers, and goNext reads that list to post the answer ids with SurveyResponseTask
 * before removing the card.
 */
package com.syrivel.asistentesherpa.iu.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.ui.cards.CardAnimator;
import com.syrivel.asistentesherpa.logging.AppLog;
import com.syrivel.asistentesherpa.tasks.survey.SurveyResponseTask;
import com.syrivel.asistentesherpa.ui.stack.survey.SurveyImagePreloader;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Survey;
import com.syrivel.db.model.SurveyDetail;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import java.util.LinkedList;
import java.util.List;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.ResultHolder;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.ui.activities.ActNotificationContainer;
import pa.sher.common.util.TextUtil;

public class SurveyNotificationFragment extends NotificationCard {
    SurveyDetail survey;
    /**
     * SelectionHandler adds and removes entries in this list and submitAnswers reads it, so both
     * must work on this same instance.
     */
    List<SurveyAnswer2> selectedAnswers = new LinkedList<SurveyAnswer2>();

    @Override
    protected int getCardId() {
        return 0;
    }

    @Override
    public boolean canDismiss() {
        return false;
    }

    @Override
    protected String getCardTypeId() {
        // The value "4" is sent as the last field of the RENDER_NOTIFICATION event.
        return String.valueOf(4);
    }

    private void bindSurveyView(final View view, final int source) {
        final Activity activity = getActivity();
        view.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next button removes the card without submitting, unlike doneButton, which
                // goes through goNext.
                removeNotification(activity, null);
            }
        });

        // The popup is only built once the preloader reports the survey ready, through this
        // callback carrying the fragment, activity, source and view.
        SurveyImagePreloader loader = new SurveyImagePreloader(activity, survey.getSurveyId(), survey, new SurveyOpenCallback(this, activity, source, view));
        loader.loadSurvey();
    }

    private void submitAnswers(Survey survey) {
        StringBuilder builder = new StringBuilder(20);
        if (!CollectionUtils.isEmpty(selectedAnswers)) {
            for (SurveyAnswer2 answer : selectedAnswers) {
                if (answer != null) {
                    // A comma goes before every id except the first, and null answers are skipped.
                    // For example, ids 7, null and 9 give "7,9", and an empty list gives "".
                    if (!TextMatcher.isBlankString(builder.toString())) {
                        builder.append(",");
                    }

                    builder.append(answer.getSurveyAnswerId());
                }
            }
        }
        builder.append("");
        BaseJsonTask task = new SurveyResponseTask(getActivity(), new TaskListener<Void>() {
            @Override
            public void taskFinished(ResultHolder<Void> resultHolder) {

            }

            @Override
            public void informationReady(ResultHolder<Void> resultHolder) {
                // Caches are refreshed only when the task reports its information ready, not in
                // taskFinished.
                refreshCaches();
            }
        });
        task.setActive(true);
        // The task gets two parameters, the survey id and the comma-joined answer ids. The string
        // is built before the task is queued, so later selection changes do not affect it.
        ExecutorManager.getInstance().executeTask(task, new String[]{survey.getSurveyId(), builder.toString()});
    }

    private void refreshCaches() {
        DataManager.getInstance().updateCaches();
    }

    public void goNext(View view) {
        // The answers are submitted first, and only then is the card removed from the container.
        submitAnswers(survey);
        removeNotification(getContext(), null);
    }

    @Override
    public void onNotificationOpened(Bundle bundle) {

    }

    protected CardType getCardType() {
        throw new AbstractMethodError();
    }

    @Override
    public void onLikeStatusChanged(Reaction reaction) {

    }

    @Override
    public void onFollowNotification(Context baseContext, Bundle notification) {
        onOtherNotification(notification);
    }

    @Override
    public void onOtherNotification(Bundle notification) {
        // A bundle without "notificationData" is ignored and nothing is drawn.
        if (notification.containsKey("notificationData")) {
            try {
                Bundle notificationData = notification.getBundle("notificationData");
                String id = notificationData.getString("surveyId");
                survey = SherpaDatabase.getInstance().getLegacySurveyDao().findSurveyAt(id, 0);
                // If no survey is found for the id, the fragment removes itself and no card is
                // built.
                if (survey == null) {
                    ActNotificationContainer activity = (ActNotificationContainer) getActivity();
                    activity.removeNotificationFragment(this, null);
                    return;
                }

                RelativeLayout container = getRootView().findViewById(R.id.rlCards);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                int notificationId = notification.getInt("notificationID");

                RelativeLayout cardLayout = getCardLayout(notificationId);
                int source = 0;
                if (notificationData.containsKey("source")) {
                    try {
                        // The source is URL-decoded and then parsed, so "3" gives 3. On a
                        // NumberFormatException it is logged and stays 0.
                        source = Integer.valueOf(TextUtil.urlDecode(notificationData.getString("source")));
                    } catch (NumberFormatException e) {
                        AppLog.errorWithThrowable("showNotification [" + getFeedback2() + getFeedbackParams2() + "]", e);
                    }
                }

                // A layout already registered for this notification id is reused, so a repeated
                // notification neither adds a second card nor binds the survey again.
                if (cardLayout == null) {
                    cardLayout = (RelativeLayout) inflater.inflate(R.layout.card_layout_background, container, false);

                    container.addView(cardLayout);

                    LayoutInflater surveyInflater = LayoutInflater.from(getActivity());
                    View view = surveyInflater.inflate(R.layout.card_layout_survey, cardLayout, false);

                    bindSurveyView(view, source);

                    cardLayout.addView(view);

                    registerLayout(notificationId, cardLayout);

                    cardLayout.bringToFront();
                }

                // The source is copied to a final local so the click listener below can capture
                // it.
                final int finalSource = source;
                // This listener is set on every call, replacing any earlier one, even when the
                // card layout was reused.
                getRootView().findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goNext(v);

                        if (survey != null) {
                            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICATION_SURVEY_NEXT,
                                    null,
                                    survey.getSurveyId(),
                                    null,
                                    finalSource,
                                    null);
                        }
                    }
                });

                CardAnimator.animateCard(getActivity(), cardLayout);

                Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_NOTIFICATION,
                        null,
                        "SURVEY",
                        id,
                        source,
                        getCardTypeId());
            } catch (Exception ex) {
                // Any failure, such as a bad cast or a missing view, is logged and the remaining
                // steps, including the animation and render event, are skipped.
                AppLog.errorWithThrowable("Exception parsing the survey", ex);
            }
        }
    }

    @Override
    protected String getFeedback2() {
        return "";
    }

    @Override
    protected String getFeedbackParams2() {
        return "";
    }
}
