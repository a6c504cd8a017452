/*
 * Caches the views of a ranking card with three entries: a header made of a logo, a background, a
 * bordered bottom image, a title and a subtitle, plus five parallel arrays of views for each
 * entry. Index i of groups, pos, medalist, team and faces all refer to the same entry, the one
 * whose ids end in i+1. The fields are public and final, so callers read them directly rather than
 * through getters, and no typefaces are set here.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class RankingViewHolder extends CardViewHolder {
    public final ImageView logo;
    public final ImageView background;
    public final ImageView borderedBottom;
    public final TextView title;
    public final TextView subtitle;
    /**
     * Each array has exactly three elements, ordered by the id suffix 1 to 3; an element is null
     * if its id is missing from the inflated layout.
     */
    public final View[] groups;
    public final TextView[] pos;
    public final TextView[] medalist;
    public final TextView[] team;
    public final ImageView[] faces;

    public RankingViewHolder(View cardView, CardType type) {
        super(cardView, type);
        logo = cardView.findViewById(R.id.logo);
        background = cardView.findViewById(R.id.background);
        borderedBottom = cardView.findViewById(R.id.borderedBottom);
        title = cardView.findViewById(R.id.title);
        subtitle = cardView.findViewById(R.id.subtitle);
        groups = new View[] {
            cardView.findViewById(R.id.group1),
            cardView.findViewById(R.id.group2),
            cardView.findViewById(R.id.group3)
        };
        // The array type fixes findViewById's generic return type to TextView for each element.
        pos = new TextView[] {
            cardView.findViewById(R.id.pos1),
            cardView.findViewById(R.id.pos2),
            cardView.findViewById(R.id.pos3)
        };
        medalist = new TextView[] {
            cardView.findViewById(R.id.medalist1),
            cardView.findViewById(R.id.medalist2),
            cardView.findViewById(R.id.medalist3)
        };
        team = new TextView[] {
            cardView.findViewById(R.id.team1),
            cardView.findViewById(R.id.team2),
            cardView.findViewById(R.id.team3)
        };
        faces = new ImageView[] {
            cardView.findViewById(R.id.face1),
            cardView.findViewById(R.id.face2),
            cardView.findViewById(R.id.face3)
        };
    }
}
