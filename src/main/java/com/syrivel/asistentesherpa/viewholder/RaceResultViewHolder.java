/*
 * Card holder for a race result layout with a header image, a bordered bottom image, three header
 * texts and three result groups. Fields are public and final with no getters, and each group's
 * views are collected into arrays of length 3.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class RaceResultViewHolder extends CardViewHolder {

    public final ImageView image, borderedBottom;
    public final TextView title, subtitle, message;
    /**
     * The arrays are parallel: index 0 holds the views whose ids end in 1 and index 2 those ending
     * in 3, so groups[i], pos[i], driver[i], team[i], faces[i], pitstops[i] and time[i] all
     * address the same numbered group. An id missing from the layout leaves a null entry rather
     * than shortening the array.
     */
    public final View[] groups;
    public final TextView[] pos, driver, team, pitstops, time;
    public final ImageView[] faces;

    public RaceResultViewHolder(View view, CardType cardType) {
        super(view, cardType);

        image = view.findViewById(R.id.image);
        borderedBottom = view.findViewById(R.id.bordered_bottom);
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        message = view.findViewById(R.id.message);

        groups = new View[] {
                view.findViewById(R.id.group1),
                view.findViewById(R.id.group2),
                view.findViewById(R.id.group3)
        };

        pos = new TextView[] {
                view.findViewById(R.id.pos1),
                view.findViewById(R.id.pos2),
                view.findViewById(R.id.pos3)
        };

        driver = new TextView[] {
                view.findViewById(R.id.driver1),
                view.findViewById(R.id.driver2),
                view.findViewById(R.id.driver3)
        };

        team = new TextView[] {
                view.findViewById(R.id.team1),
                view.findViewById(R.id.team2),
                view.findViewById(R.id.team3)
        };

        // faces is filled from the michelin1 to michelin3 ids.
        faces = new ImageView[] {
                view.findViewById(R.id.michelin1),
                view.findViewById(R.id.michelin2),
                view.findViewById(R.id.michelin3)
        };

        pitstops = new TextView[] {
                view.findViewById(R.id.pitstops1),
                view.findViewById(R.id.pitstops2),
                view.findViewById(R.id.pitstops3)
        };

        time = new TextView[] {
                view.findViewById(R.id.time1),
                view.findViewById(R.id.time2),
                view.findViewById(R.id.time3)
        };
    }
}
