/*
 * Holds the title and card-count text views of a header row, looked up once by id when the holder
 * is built so binding code elsewhere can set them without further lookups.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrivel.asistentesherpa.R;

public class CardsHeaderViewHolder extends RecyclerView.ViewHolder {

  private TextView titleView;
  private TextView cardsCountView;

  public CardsHeaderViewHolder(View view) {
    super(view);
    titleView = view.findViewById(R.id.title);
    cardsCountView = view.findViewById(com.syrivel.asistentesherpa.R.id.cards_count);
  }

  public TextView getCardsCountView() {
    return cardsCountView;
  }

  public TextView getTitleView() {
    return titleView;
  }
}
