/*
 * Caches a race card: an image, an icon, texts, a gradient, five driver labels, a lone team label,
 * five team labels, and a face image with its board. Each lookup runs once against the card root,
 * and missing ids leave nulls.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class RaceCardHolder extends CardViewHolder {

    public final ImageView image;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView message;
    public final View gradient;
    public final TextView [] driver;
    public final TextView team_lone;
    public final TextView [] team;
    public final ImageView face;
    public final ImageView face_board;

    public RaceCardHolder(View view, CardType card) {
        super(view, card);
        this.image = view.findViewById(R.id.default_image);
        this.icon = view.findViewById(R.id.icon);
        this.title = view.findViewById(R.id.title);
        this.subtitle = view.findViewById(R.id.subtitle);
        this.message = view.findViewById(R.id.message);
        this.gradient = view.findViewById(R.id.gradient);
        // Fixed order: driver_1 and driver_2 sit at 0 and 2, their point views at 1 and 3, and
        // driver_laps at 4.
        this.driver = new TextView[]{
                view.findViewById(R.id.driver_1),
                view.findViewById(R.id.driver_1_point),
                view.findViewById(R.id.driver_2),
                view.findViewById(R.id.driver_2_point),
                view.findViewById(R.id.driver_laps)
        };
        this.team_lone = view.findViewById(R.id.team_lone);
        // team[i] is race_team_(i+1). The array always has five slots, with null for any id the
        // layout lacks.
        this.team = new TextView[] {
                view.findViewById(R.id.race_team_1),
                view.findViewById(R.id.race_team_2),
                view.findViewById(R.id.race_team_3),
                view.findViewById(R.id.race_team_4),
                view.findViewById(R.id.race_team_5)
        };
        this.face = view.findViewById(R.id.face);
        this.face_board = view.findViewById(R.id.face_board);
    }
}
