/*
 * Shows a card image loaded from a URL, with a drawable resource as fallback. paintImage sets the
 * fallback first and then starts a load whose ready callback shows the loaded image and hides the
 * fallback. Its error callback hides the image and leaves the fallback on a dimmed background.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.graphics.Color;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class ImageCardViewHolder extends GenericCardHolder {

  public ImageCardViewHolder(View view, CardType card) {
    super(view, card);
  }

  @Override
  public void paintImage(String imageUrl, int resId, boolean oneColumn) {
    // A resId of 0 means no fallback is given, and defaultImage keeps whatever drawable it already
    // had.
    if (resId != 0) {
      defaultImage.setImageResource(resId);
    }

    ImageLoader imageLoader = ImageLoader.with(itemView.getContext());
    imageLoader.url(imageUrl);
    // oneColumnRatio and twoColumnRatio come from the parent class; the flag picks which one crops
    // the image.
    imageLoader.ratioCrop(oneColumn ? oneColumnRatio : twoColumnRatio);
    imageLoader.roundedCorners(getRoundedCornersType());
    imageLoader.addReadyCallback(ImageCardViewHolder.this::showAvatar);
    imageLoader.addErrorCallback(ImageCardViewHolder.this::showDefaultAvatar);
    imageLoader.into(avatarImage);
  }
  private void showAvatar() {
    avatarImage.setVisibility(View.VISIBLE);
    defaultImage.setVisibility(View.GONE);
  }

  private void showDefaultAvatar() {
    avatarImage.setVisibility(View.GONE);
    // Translucent black behind the fallback image, written as an ARGB colour string.
    imageBackground.setBackgroundColor(Color.parseColor("#66000000"));
    defaultImage.setVisibility(View.VISIBLE);
  }

  @Override
  protected int getLateralBackground() {
    return R.drawable.default_image_card_background;
  }

  @Override
  protected CropMode getRoundedCornersType() {
    // This null goes straight to roundedCorners in paintImage.
    return null;
  }
}
