/*
 * Card holder for error cards that caches the description text view, so binding code can set the
 * error message on it.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class ErrorHolder extends CardViewHolder{
  public final TextView errorDescription;

  public ErrorHolder(View itemView, CardType type) {
    super(itemView, type);
    errorDescription = itemView.findViewById(R.id.error_description);
  }
}
