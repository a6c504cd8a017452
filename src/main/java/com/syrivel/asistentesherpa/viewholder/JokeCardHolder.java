/*
 * Caches the joke text view and its title view for a joke card, found once by id. The fields are
 * private, so outside code reaches them through the two getters.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class JokeCardHolder extends CardViewHolder {

    private final TextView joke;
    private final TextView jokeTitle;

    public JokeCardHolder(View view, CardType card) {
        super(view, card);

        this.joke = view.findViewById(R.id.joke);
        this.jokeTitle = view.findViewById(R.id.joke_title);
    }

    public TextView getJoke() {
        return joke;
    }

    public TextView getJokeTitle() {
        return jokeTitle;
    }
}
