/*
 * Resolves a card of up to four matches with set scores, holding for each row a local and a
 * visitor team name and shield plus four score cells, along with a title, a competition label and
 * column headers. All views are public final fields read directly by binding code, and index r of
 * every per-row array belongs to row r + 1.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class MatchSetsHolder extends CardViewHolder {

    public final View[] rows, m2Views;
    public final TextView[] localTeamNames, visitorTeamNames,s11,s12,s21,s22;
    public final TextView title, colTitle1, colTitle2, matchCompetition;
    public final ImageView[] localTeamShields, visitorTeamShields;

    public MatchSetsHolder(View itemView, CardType cardType) {
        super(itemView, cardType);

        // findViewById returns null when the inflated layout lacks an id. The assignments throw
        // ClassCastException if the view found has a different type.
        title = itemView.findViewById(R.id.title);
        matchCompetition = itemView.findViewById(R.id.match_competition);

        colTitle1 = itemView.findViewById(R.id.cols_head_text1);
        colTitle2 = itemView.findViewById(R.id.cols_head_text2);

        // Index r ties together row_(r+1), teamName(r+1), teamShield(r+1), teamName_2_(r+1) and
        // teamShield_2_(r+1); for r = 2 those are row_3, teamName3, teamShield3, teamName_2_3 and
        // teamShield_2_3.
        rows = new View[]{itemView.findViewById(R.id.row_1),
                itemView.findViewById(R.id.row_2),
                itemView.findViewById(R.id.row_3),
                itemView.findViewById(R.id.row_4)};
        localTeamNames = new TextView[]{itemView.findViewById(R.id.teamName1),
                itemView.findViewById(R.id.teamName2),
                itemView.findViewById(R.id.teamName3),
                itemView.findViewById(R.id.teamName4)};
        localTeamShields = new ImageView[]{itemView.findViewById(R.id.teamShield1),
                itemView.findViewById(R.id.teamShield2),
                itemView.findViewById(R.id.teamShield3),
                itemView.findViewById(R.id.teamShield4)};
        visitorTeamNames = new TextView[]{itemView.findViewById(R.id.teamName_2_1),
                itemView.findViewById(R.id.teamName_2_2),
                itemView.findViewById(R.id.teamName_2_3),
                itemView.findViewById(R.id.teamName_2_4)};
        visitorTeamShields = new ImageView[]{itemView.findViewById(R.id.teamShield_2_1),
                itemView.findViewById(R.id.teamShield_2_2),
                itemView.findViewById(R.id.teamShield_2_3),
                itemView.findViewById(R.id.teamShield_2_4)};

        // m2Views has five entries, and its first is the same view as colTitle2 because both read
        // cols_head_text2, so any change applied across m2Views also reaches colTitle2.
        m2Views = new  View[]{itemView.findViewById(R.id.cols_head_text2),itemView.findViewById(R.id.m2_set_head1),
                itemView.findViewById(R.id.m2_set_head2),itemView.findViewById(R.id.m2_set_head3),itemView.findViewById(R.id.m2_set_head4)};

        // There are four score arrays per row index: s11 and s21 read the score_1_ and score_2_
        // ids, and s12 and s22 read the score_12_ and score_22_ ids, all with suffix r + 1, so
        // s22[0] is score_22_1.
        s11 = new TextView[]{itemView.findViewById(R.id.score_1_1),itemView.findViewById(R.id.score_1_2),
                itemView.findViewById(R.id.score_1_3),itemView.findViewById(R.id.score_1_4)};
        s12 = new TextView[]{itemView.findViewById(R.id.score_12_1),itemView.findViewById(R.id.score_12_2),
                itemView.findViewById(R.id.score_12_3),itemView.findViewById(R.id.score_12_4)};
        s21 = new TextView[]{itemView.findViewById(R.id.score_2_1),itemView.findViewById(R.id.score_2_2),
                itemView.findViewById(R.id.score_2_3),itemView.findViewById(R.id.score_2_4)};
        s22 = new TextView[]{itemView.findViewById(R.id.score_22_1),itemView.findViewById(R.id.score_22_2),
                itemView.findViewById(R.id.score_22_3),itemView.findViewById(R.id.score_22_4)};
    }
}
