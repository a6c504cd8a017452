/*
 * Caches a medals card: a logo, a title, a subtitle and four team rows. Each row is wrapped in a
 * TeamMedalRowHolder that holds its shield, its name, and its gold, silver, bronze and total
 * counts.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

import java.util.ArrayList;
import java.util.List;

public class MedalsCardHolder extends CardViewHolder {
    public final ImageView logo;
    public final TextView title;
    public final TextView subtitle;
    public final View team1;
    public final View team2;
    public final View team3;
    public final View team4;
    /**
     * Filled in the constructor in order from team_1 to team_4, so medalsRows.get(0) wraps team1
     * and the list has four entries once construction succeeds.
     */
    public final List<TeamMedalRowHolder> medalsRows = new ArrayList<>();

    public MedalsCardHolder(View view, CardType card) {
        super(view, card);
        this.logo = view.findViewById(R.id.logo);
        this.title = view.findViewById(R.id.title);
        this.subtitle = view.findViewById(R.id.subtitle);
        this.team1 = view.findViewById(R.id.team_1);
        this.team2 = view.findViewById(R.id.team_2);
        this.team3 = view.findViewById(R.id.team_3);
        this.team4 = view.findViewById(R.id.team_4);

        // Each row holder searches only inside its own team view, so the same ids (name, gold and
        // so on) can repeat across the four rows. A team id missing from the layout makes the row
        // constructor throw NullPointerException.
        medalsRows.add(new TeamMedalRowHolder(team1));
        medalsRows.add(new TeamMedalRowHolder(team2));
        medalsRows.add(new TeamMedalRowHolder(team3));
        medalsRows.add(new TeamMedalRowHolder(team4));
    }

    public class TeamMedalRowHolder {
        public final View itemView;
        public final ImageView shield;
        public final TextView name;
        public final TextView gold;
        public final TextView silver;
        public final TextView bronze;
        public final TextView total;

        public TeamMedalRowHolder(View itemView) {
            this.itemView = itemView;
            this.shield = itemView.findViewById(R.id.shield);
            this.name = itemView.findViewById(R.id.name);
            this.gold = itemView.findViewById(R.id.gold);
            this.silver = itemView.findViewById(R.id.silver);
            this.bronze = itemView.findViewById(R.id.bronze);
            this.total = itemView.findViewById(R.id.total);
        }
    }
}
