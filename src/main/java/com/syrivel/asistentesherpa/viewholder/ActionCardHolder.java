/*
 * Caches the views of an action card (a background image, a title, body text, and a button with
 * its own label view). Each one is looked up once by id from the card's root view, and an id
 * missing from the layout leaves its field null.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class ActionCardHolder extends CardViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView text;
    public final View button;
    public final TextView buttonText;

    public ActionCardHolder(View view, CardType card) {
        super(view, card);
        this.image = view.findViewById(R.id.background_image);
        this.title = view.findViewById(R.id.title);
        this.text = view.findViewById(R.id.text);
        this.button = view.findViewById(R.id.buy_button);
        this.buttonText = view.findViewById(R.id.buy_button_text);
    }

}
