/*
 * Supplies the row view holders for the onboarding dialog and decides which DataManager caches are
 * refreshed at each survey stage. Before surveys, only PRE-phase item types are refreshed. During
 * surveys, IN-phase item types are refreshed once all of their tags are in the finished-survey
 * set. After surveys, every cache is refreshed without a filter.
 */
package com.syrivel.asistentesherpa.iu.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.iu.viewholders.OnboardingBodyHolder;
import com.syrivel.asistentesherpa.iu.viewholders.OnboardingTitleHolder;

import pa.sher.common.data.model.ScreenType;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.onboarding2.SurveyOptionsViewHolder;
import pa.sher.common.ui.activities.OnboardingDialogBaseActivity;

public class OnboardingDialogActivity extends OnboardingDialogBaseActivity {

    @Override
    protected SurveyOptionsViewHolder getOnboardingTwoOptionsBaseViewHolder(ViewGroup parent, LayoutInflater layoutInflater) {
        return new OnboardingBodyHolder(layoutInflater.inflate(R.layout.row_onboarding_body, parent, false));
    }

    // Solo los elementos de la fase IN cuyas encuestas estan todas terminadas
    private boolean allTagsFinished(DataManager.ItemType itemType) {
        // Returns true for an IN-phase item type only when every one of its tags is finished, and
        // false for any other phase. An IN item with an empty tag list passes. Tags [a, b] with
        // finished {a} fail on b.
        if (DataManager.LoadPhase.IN.equals(itemType.getLoadPhase())) {
            for (String tag : itemType.getTags()) {
                // The lock on the finished-survey set is taken once per tag, so the set can change
                // between two tags of the same item.
                synchronized (getFinishedSurveys()) {
                    if (!getFinishedSurveys().contains(tag)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void updateDataManagerInSurveys() {
        DataManager.getInstance().updateCaches(itemType -> allTagsFinished(itemType));
    }

    @Override
    public void updateDataManagerPostSurveys() {
        DataManager.getInstance().updateCaches();
    }

    @Override
    public void updateDataManagerPreSurveys() {
        DataManager.getInstance().updateCaches(it -> DataManager.LoadPhase.PRE.equals(it.getLoadPhase()));
    }

    @Override
    protected SurveyHolder getOnboardingSurveyViewHolder(ViewGroup parent, LayoutInflater layoutInflater, ScreenType screenType) {
        // The screenType argument is not used, so every survey row gets the same title layout and
        // holder.
        View view = layoutInflater.inflate(R.layout.row_onboarding_title, parent, false);
        return new OnboardingTitleHolder(view);
    }
}
