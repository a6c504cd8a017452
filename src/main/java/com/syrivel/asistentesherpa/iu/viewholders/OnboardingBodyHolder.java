/*
 * Survey options holder for onboarding body rows that loads no option images and supplies the
 * survey placeholder drawable as its placeholder image.
 */
package com.syrivel.asistentesherpa.iu.viewholders;

import android.content.Context;
import android.view.View;

import com.syrivel.asistentesherpa.R;

import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.onboarding2.SurveyOptionsViewHolder;

public class OnboardingBodyHolder extends SurveyOptionsViewHolder {

    public OnboardingBodyHolder(final View itemView) {
        super(itemView);
    }

    /**
     * The empty body means no option image is requested for this holder.
     */
    @Override
    protected void loadImage(final OnboardingDialogItem model, final int optNumber, final String iconPath,
                             final Context ctx) { //Do nothing
    }

    @Override
    protected int getPlaceholderImage() {
        return R.drawable.survey_ic_placeholder;
    }
}
