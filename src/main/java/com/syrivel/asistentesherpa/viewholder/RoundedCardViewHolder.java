/*
 * Loads a card's image from a URL with rounded corners, or shows a fallback drawable instead.
 * paintImage sets the fallback first and shows it at once for a blank URL. Otherwise ImageLoader
 * crops to the one- or two-column ratio and calls showImage when loading succeeds or
 * showDefaultImage when it fails.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.graphics.Color;
import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;

import text.util.TextMatcher;

import pa.sher.common.util.image.ImageLoader;

/**
 * {@link GenericCardHolder} whose image is loaded with the rounded corners of
 * {@link #getRoundedCornersType()}.
 */
public abstract class RoundedCardViewHolder extends GenericCardHolder {

    public RoundedCardViewHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
    }

    @Override
    public void paintImage(String url, int lateralDefaultImage, boolean categoryImage) {
        // Zero means no resource was given, so the fallback view keeps whatever drawable it
        // already had.
        if (lateralDefaultImage != 0) {
            defaultImage.setImageResource(lateralDefaultImage);
        }
        if (TextMatcher.isBlankString(url)) {
            showDefaultImage();
            return;
        }
        ImageLoader.with(itemView.getContext())
                .url(url)
                .ratioCrop(categoryImage ? oneColumnRatio : twoColumnRatio)
                .roundedCorners(getRoundedCornersType())
                .addReadyCallback(this::showImage)
                .addErrorCallback(this::showDefaultImage)
                .into(avatarImage);
    }

    private void showImage() {
        avatarImage.setVisibility(View.VISIBLE);
        imageBackground.setBackgroundColor(Color.TRANSPARENT);
        defaultImage.setVisibility(View.GONE);
    }

    private void showDefaultImage() {
        avatarImage.setVisibility(View.GONE);
        // A translucent black backdrop sits behind the fallback; showImage resets it to
        // transparent when the real image arrives.
        imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
        defaultImage.setVisibility(View.VISIBLE);
    }
}
