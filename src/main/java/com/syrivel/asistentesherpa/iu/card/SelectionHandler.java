/*
 * Keeps the survey card's selected answers in step with the popup. It toggles or clears answers in
 * the fragment's shared selectedAnswers list and saves each change through a survey DAO. Toggles
 * are also logged as analytics events. The fragment, survey and source all come from the
 * SurveyOpenCallback it is built with, so that fragment's survey must be loaded before any toggle.
 */
package com.syrivel.asistentesherpa.iu.card;

import com.syrivel.asistentesherpa.ui.survey.SurveyPopup;
import com.syrivel.db.SherpaDatabase;

import text.util.CollectionUtils;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.data.ProviderHolder;
import pa.sher.common.data.model.SurveyAnswer2;
import pa.sher.common.events.AnalyticsEvent;

class SelectionHandler implements SurveyPopup.SurveyListener {
    final SurveyOpenCallback callback;

    SelectionHandler(SurveyOpenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void openSearchUrl(String url) {

    }

    // Clears every current selection; returns whether there was any.
    @Override
    public boolean clearSelections() {
        // Only non-null answers are marked unselected and saved; null entries are still dropped by
        // the clear below. This method saves through ProviderHolder's DAO, while toggleAnswer
        // saves through SherpaDatabase's legacy DAO.
        if (!CollectionUtils.isEmpty(callback.fragment.selectedAnswers)) {
            for (SurveyAnswer2 answer : callback.fragment.selectedAnswers) {
                if (answer != null) {
                    answer.setSelected(false);
                    ProviderHolder.getProvider().getSurveyDao().saveAnswer(answer);
                }
            }

            callback.fragment.selectedAnswers.clear();
            return true;
        }

        return false;
    }

    @Override
    public int getSelectedCount() {
        return callback.fragment.selectedAnswers.size();
    }

    @Override
    public boolean toggleAnswer(SurveyAnswer2 answer) {
        // The result reports whether the answer is selected after the toggle. Type "2" surveys are
        // the exception and return false.
        boolean selected = true;

        if (callback.fragment.selectedAnswers.contains(answer)) {
            answer.setSelected(false);
            SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);
            callback.fragment.selectedAnswers.remove(answer);
            selected = false;

            // The last argument records the direction: "0" for a deselection here and "1" for a
            // selection in the branch below.
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICACION_ITEM_SURVEY,
                    null,
                    callback.fragment.survey.getSurveyId(),
                    answer.getSurveyAnswerId(),
                    callback.source,
                    "0");
        } else {
            callback.fragment.selectedAnswers.add(answer);
            answer.setSelected(true);
            SherpaDatabase.getInstance().getLegacySurveyDao().saveAnswer(answer);

            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_NOTIFICACION_ITEM_SURVEY,
                    null,
                    callback.fragment.survey.getSurveyId(),
                    answer.getSurveyAnswerId(),
                    callback.source,
                    "1");
        }

        // Surveys of type "2" move on as soon as an answer is picked.
        if ("2".equalsIgnoreCase(callback.fragment.survey.getType())) {
            // goNext submits the current selection and removes the card, and false is returned
            // whichever branch ran.
            callback.fragment.goNext(null);
            return false;
        }

        return selected;
    }
}
