/*
 * Card holder for news layouts: it finds the text views, background and blurred background images,
 * a default image and two sub-card containers once, and returns them through getters. Custom fonts
 * are applied only for the CARD_NEWS card type. Other card types built with this holder keep the
 * typefaces from their own layouts.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.TextUtil;

public class NewsCardViewHolder extends CardViewHolder {

    private final TextView newsInfo, newsSource, newsDate;
    private final ImageView backGroundImage, blurredBackGroundImage;
    private final ImageView defaultImage;
    /**
     * infoCard and moreInfoCard are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    private final View infoCard;
    private final View moreInfoCard;

    public NewsCardViewHolder(View view, CardType cardType) {
        super(view, cardType);
        newsInfo = view.findViewById(R.id.news_info);
        newsSource = view.findViewById(R.id.news_source);
        newsDate = view.findViewById(R.id.news_time);
        backGroundImage = view.findViewById(R.id.bg_image);
        blurredBackGroundImage = view.findViewById(R.id.bg_blur);
        defaultImage = view.findViewById(R.id.image);
        infoCard = view.findViewById(R.id.info_card);
        moreInfoCard = view.findViewById(R.id.more_info_card);

        // Calling equals on the constant means a null cardType skips the font block instead of
        // throwing.
        if (CardType.CARD_NEWS.equals(cardType)) {
            TextUtil.setFont(view.getContext(), getNewsInfo(), "fonts/AvenirNextLTPro-Regular.otf");
            TextUtil.setFont(view.getContext(), getNewsSource(), "fonts/AvenirNextLTPro-Regular.otf");
            TextUtil.setFont(view.getContext(), getNewsDate(), "fonts/AvenirNextLTPro-Regular.otf");
        }
    }

    public ImageView getBackGroundImage() {
        return backGroundImage;
    }

    public ImageView getBlurredBackGroundImage() {
        return blurredBackGroundImage;
    }

    public ImageView getDefaultImage() {
        return defaultImage;
    }

    public View getInfoCard() {
        return infoCard;
    }

    public View getMoreInfoCard() {
        return moreInfoCard;
    }

    public TextView getNewsDate() {
        return newsDate;
    }

    public TextView getNewsInfo() {
        return newsInfo;
    }

    public TextView getNewsSource() {
        return newsSource;
    }
}
