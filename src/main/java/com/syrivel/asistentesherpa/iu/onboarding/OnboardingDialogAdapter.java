/*
 * Supplies the onboarding dialog list with this app's own survey row: the base OnboardingAdapter
 * builds the rows, and this subclass only overrides createSurveyHolder to inflate
 * row_onboarding_title and wrap it in an OnboardingTitleHolder. The constructor forwards its
 * arguments unchanged.
 */
package com.syrivel.asistentesherpa.iu.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.viewholders.OnboardingTitleHolder;

import java.util.List;

import pa.sher.common.dialog.OnboardingAdapter;
import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.onboarding2.OnboardingViewHolder;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.ui.util.ChatWebController;

public class OnboardingDialogAdapter extends OnboardingAdapter {

    @Override
    protected SurveyHolder createSurveyHolder(ViewGroup parent, LayoutInflater inflater) {
        // Inflated with the parent's layout params but not attached, leaving attachment to the
        // caller.
        View row = inflater.inflate(R.layout.row_onboarding_title, parent, false);
        return new OnboardingTitleHolder(row);
    }

    public OnboardingDialogAdapter(Context context, List<OnboardingDialogItem> itemList, OnboardingViewHolder.ItemActionListener itemActionListener, boolean isVoiceEnabled, ChatWebController chat) {
        super(context, itemList, itemActionListener, isVoiceEnabled, chat);
    }
}
