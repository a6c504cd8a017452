/*
 * Extends the live match holder with the background image, its blurred copy and the play icon.
 * These are looked up after the parent constructor has cached its own views from the same root.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class PlayableCardHolder extends LiveMatchHolder {
    public final ImageView backgroundImage;
    public final ImageView backgroundBlur;
    public final ImageView playIcon;

    public PlayableCardHolder(View view, CardType card) {
        super(view, card);
        this.backgroundImage = view.findViewById(R.id.background);
        this.backgroundBlur = view.findViewById(R.id.background_blur);
        this.playIcon = view.findViewById(R.id.play_icon);
    }
}
