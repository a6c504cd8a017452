/*
 * Holds the image, title and source views of a news card for binding code elsewhere, found by id
 * after the CardViewHolder parent is set up. getContext reads the context from the item view, so
 * it can already be used inside the constructor.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.content.Context;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import pa.sher.common.animation.PressEffect;

public class NewsViewHolder extends CardViewHolder {
  private static int selectedColor;
  private static int notSelectedColor;
  private final ImageView image;
  private final TextView title, source;

  public NewsViewHolder(View view, CardType card) {
    super(view, card);

    image = view.findViewById(R.id.image);
    title = view.findViewById(R.id.title);
    source = view.findViewById(com.syrivel.asistentesherpa.R.id.source);

    // The colour lookups run only while selectedColor is still 0, so after the first holder all
    // instances share the static values; a resource colour that resolves to 0 would be read again
    // on every construction.
    if (selectedColor == 0) {
      selectedColor = ContextCompat.getColor(getContext(), com.syrivel.asistentesherpa.R.color.news_selected_loc);
      notSelectedColor = ContextCompat.getColor(getContext(), com.syrivel.asistentesherpa.R.color.news_not_selected_loc);
    }
  }

  private void animateViewWithBounce(final View target, Runnable onEnd) {
    target.setEnabled(false);
    target.postDelayed(() -> target.setEnabled(true), 250);
    PressEffect.scaleAndRun(target, 0.85f, 0.85f, new OvershootInterpolator(10f), onEnd);
  }

  private Context getContext() {
    return itemView.getContext();
  }

  public ImageView getImage() {
    return image;
  }

  public TextView getSource() {
    return source;
  }

  public TextView getTitle() {
    return title;
  }
}
