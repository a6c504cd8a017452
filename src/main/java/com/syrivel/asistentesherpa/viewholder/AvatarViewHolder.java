/*
 * Shows a card image loaded from a URL and switches between the avatar view and a fallback view
 * depending on how the load ends. paintImage optionally sets the fallback drawable, then posts
 * loadAvatar. loadAvatar sets up an ImageLoader: its ready callback calls showAvatar and its error
 * callback calls showDefaultImage. The image views and background come from the GenericCardHolder
 * superclass.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.graphics.Color;
import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

/**
 * View holder con imagen de avatar; si la carga falla muestra la imagen
 * por defecto
 * 
 * 
 */
public class AvatarViewHolder extends GenericCardHolder {

    public AvatarViewHolder(View itemView, CardType cardType) {
        super(itemView, cardType);
    }

    @Override
    protected int getLateralBackground() {
        return 2131165361;
    }

    @Override
    protected CropMode getRoundedCornersType() {
        // loadAvatar passes this value to the loader, so the avatar's corner rounding follows this
        // override.
        return CropMode.TOP;
    }

    private void showAvatar() {
        avatarImage.setVisibility(View.VISIBLE);
        defaultImage.setVisibility(View.GONE);
    }

    private void showDefaultImage() {
        avatarImage.setVisibility(View.GONE);
        // The fixed color is applied only on the error path; showAvatar does not reset it.
        imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
        defaultImage.setVisibility(View.VISIBLE);
    }

    private void loadAvatar(String url) {
        ImageLoader loader = ImageLoader.with(itemView.getContext());
        loader.url(url);
        loader.roundedCorners(getRoundedCornersType());
        loader.fitCenterEnabled();
        loader.centerCropEnabled();
        loader.addReadyCallback(this::showAvatar);
        loader.addErrorCallback(this::showDefaultImage);
        loader.into(avatarImage);
    }

    public void paintImage(String image, int defaultImageId) {
        // A zero id skips the assignment and leaves whatever drawable the default view already
        // holds.
        if (defaultImageId != 0) {
            defaultImage.setImageResource(defaultImageId);
        }
        // Posting queues the load on the item view's message queue, so the request starts after
        // the current UI pass instead of inside this call.
        itemView.post(() -> loadAvatar(image));
    }

}
