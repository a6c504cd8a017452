/*
 * Caches the views of a pairings card with up to four matchups. Each row holds a local side and a
 * visitor side, each with a name and a shield, plus first-leg and second-leg dates. All row arrays
 * run in parallel, so index i in pairingRows, the name and shield arrays and both date arrays
 * refers to the same matchup.
 */
package com.syrivel.asistentesherpa.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardType;

public class PairingHolder extends CardViewHolder{
  public final TextView title;
  public final TextView matchCompetition;
  public final TextView colTitle1;
  public final TextView colTitle2;

  public final View[] pairingRows;
  public final TextView[] localTeamNames;
  public final ImageView[] localTeamShields;
  public final TextView[] visitorTeamNames;
  public final ImageView[] visitorTeamShields;
  public final TextView[] firstLegDates;
  public final TextView[] secondLegDates;

  public PairingHolder(View itemView, CardType type) {
    super(itemView, type);
    title = itemView.findViewById(com.syrivel.asistentesherpa.R.id.title);
    matchCompetition = itemView.findViewById(R.id.competition);
    colTitle1 = itemView.findViewById(R.id.second_column_title_1);
    colTitle2 = itemView.findViewById(R.id.second_column_title_2);

    // Each array has four slots in row order. An entry is null where the layout lacks that ID, so
    // binding code must check it before use.
    pairingRows = new View[]{
        itemView.findViewById(R.id.pairing_row1),
        itemView.findViewById(R.id.pairing_row2),
        itemView.findViewById(R.id.pairing_row3),
        itemView.findViewById(R.id.pairing_row4)};

    // Local sides come from the team IDs and visitor sides from the player IDs. Both are numbered
    // 1 to 4 and land at indices 0 to 3.
    localTeamNames = new TextView[]{
        itemView.findViewById(R.id.team1_name),
        itemView.findViewById(R.id.team2_name),
        itemView.findViewById(R.id.team3_name),
        itemView.findViewById(R.id.team4_name)
    };

    localTeamShields = new ImageView[]{
        itemView.findViewById(R.id.team1_shield),
        itemView.findViewById(R.id.team2_shield),
        itemView.findViewById(R.id.team3_shield),
        itemView.findViewById(R.id.team4_shield)
    };

    visitorTeamNames = new TextView[]{
        itemView.findViewById(R.id.player1_name),
        itemView.findViewById(R.id.player2_name),
        itemView.findViewById(R.id.player3_name),
        itemView.findViewById(R.id.player4_name)
    };

    visitorTeamShields = new ImageView[]{
        itemView.findViewById(R.id.player1_shield),
        itemView.findViewById(R.id.player2_shield),
        itemView.findViewById(R.id.player3_shield),
        itemView.findViewById(R.id.player4_shield)
    };

    // leg1_nDate goes to firstLegDates[n - 1] and leg2_nDate goes to secondLegDates[n - 1], so row
    // 2 reads index 1 of both arrays.
    firstLegDates = new TextView[]{
        itemView.findViewById(R.id.leg1_1Date),
        itemView.findViewById(R.id.leg1_2Date),
        itemView.findViewById(R.id.leg1_3Date),
        itemView.findViewById(R.id.leg1_4Date)
    };

    secondLegDates = new TextView[]{
        itemView.findViewById(R.id.leg2_1Date),
        itemView.findViewById(R.id.leg2_2Date),
        itemView.findViewById(R.id.leg2_3Date),
        itemView.findViewById(R.id.leg2_4Date)
    };
  }
}
