/*
 * Survey holder for onboarding title rows that loads each option's icon from a URL into that
 * option's image view with a card placeholder. Once the image is ready, the option's subtitle is
 * shown or hidden depending on whether the survey hides titles. The icon path is recorded per
 * option number in loadedImages.
 */
package com.syrivel.asistentesherpa.iu.viewholders;

import android.content.Context;
import android.view.View;

import com.syrivel.asistentesherpa.R;

import pa.sher.common.network.model.OnboardingDialogItem;
import pa.sher.common.onboarding2.SurveyHolder;
import pa.sher.common.util.image.ImageLoader;

public class OnboardingTitleHolder extends SurveyHolder {

    public OnboardingTitleHolder(final View itemView) {
        super(itemView);
    }

    /**
     * optNumber indexes optionSubtitles, so it must lie within that array's bounds.
     */
    private void updateVisibility(final OnboardingDialogItem model, final int optNumber) {
        if (!model.getInfoItem().getSurvey().titleHidden()) {
            optionSubtitles[optNumber].setVisibility(View.VISIBLE);
        } else {
            optionSubtitles[optNumber].setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadImage(final OnboardingDialogItem model, final int optNumber, final String iconPath,
                             final Context ctx) {
        final ImageLoader loader = ImageLoader.with(ctx);
        loader.url(iconPath);
        loader.placeholder(getPlaceholderRes());
        // The subtitle visibility is updated once the image is ready
        loader.addReadyCallback(() -> updateVisibility(model, optNumber));
        loader.into(optionImages[optNumber]);
        // The path is recorded as soon as the load starts, not when it completes.
        loadedImages.put(optNumber, iconPath);
    }

    @Override
    protected int getPlaceholderRes() {
        return R.drawable.card_ic_placeholder;
    }
}
