/*
 * Holds the one background image of a background card, found once by id so that binding a recycled
 * card skips the tree search.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class BackgroundCardHolder extends CardViewHolder {

    public final ImageView backGroundImage;

    public BackgroundCardHolder(View view, CardType card) {
        super(view, card);

        this.backGroundImage = view.findViewById(R.id.background);
    }
}
