/*
 * Penalty shootout holder under its own type that adds no views or behaviour.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;

public class ShootoutHolder extends PenaltyShootoutHolder {

  public ShootoutHolder(View itemView, CardType type) {
    super(itemView, type);
  }
}
