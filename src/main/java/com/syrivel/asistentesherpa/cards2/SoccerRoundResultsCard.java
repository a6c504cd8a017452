/*
 * Binds a round's standings table into a CompetitionTableHolder after CompetitionCard's base
 * binding, and persists through updateRound. The header labels are set only when present. Position
 * rows are filled in holder order from getTeamResult by index, and rows without a result get blank
 * text. Fixed, decreasing opacities are applied to team2 to team4.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CompetitionTableHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SportTeamResult;
import com.syrivel.db.model.RoundStandings;

import text.util.TextMatcher;

public class SoccerRoundResultsCard extends CompetitionCard {


    public SoccerRoundResultsCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist(){
        SherpaDatabase.getInstance().getSportRoundDao().updateRound(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_SOCCER_ROUND_RESULTS;
    }


    @Override
    public void bindDetails(CardViewHolder holder) {
        final RoundStandings standings = getEntity();
        // The entity and the cast are taken before the base call; the cast throws
        // ClassCastException for any other holder type.
        final CompetitionTableHolder tableHolder = (CompetitionTableHolder) holder;
        super.bindDetails(holder);

        // The competition and round labels may be absent from the layout, so each is set only when
        // the view exists and the text does not pass isBlankString.
        if (tableHolder.competitionText != null && !TextMatcher.isBlankString(standings.getNombreCompeticion())){

            tableHolder.competitionText.setText(standings.getNombreCompeticion());
            tableHolder.competitionText.setVisibility(View.VISIBLE);
        }

        if (tableHolder.roundText != null && !TextMatcher.isBlankString(standings.getJornada())){

            tableHolder.roundText.setText(standings.getJornada());
            tableHolder.roundText.setVisibility(View.VISIBLE);
        }

        // The row index runs with positionRows, so row k shows team result k. Example: five rows
        // and three results fill rows 0 to 2, and rows 3 and 4 are blanked when getTeamResult
        // returns null for them.
        int i = 0;
        for(CompetitionTableHolder.PositionRow row: tableHolder.positionRows){

            final SportTeamResult teamResult = standings.getTeamResult(i++);
            if(teamResult != null){
                row.positionText.setText(String.valueOf(teamResult.getPosition()));
                row.nameText.setText(String.valueOf(teamResult.getName()));
                row.ptText.setText(String.valueOf(teamResult.getPt()));
                row.pjText.setText(String.valueOf(teamResult.getPj()));
                row.gText.setText(String.valueOf(teamResult.getG()));
                row.pText.setText(String.valueOf(teamResult.getP()));
                row.eText.setText(String.valueOf(teamResult.getE()));
                row.gfText.setText(String.valueOf(teamResult.getGf()));
                row.gcText.setText(String.valueOf(teamResult.getGc()));
            }

            else{
                // A single space overwrites values a recycled row still shows from a previous
                // bind.
                row.positionText.setText(" ");
                row.nameText.setText(" ");
                row.ptText.setText(" ");
                row.pjText.setText(" ");
                row.gText.setText(" ");
                row.pText.setText(" ");
                row.eText.setText(" ");
                row.gfText.setText(" ");
                row.gcText.setText(" ");
            }
        }

        // These alphas are applied whatever the data, giving 0.8, 0.6 and 0.4 from the second row
        // down.
        tableHolder.team2.setAlpha(0.8f);
        tableHolder.team3.setAlpha(0.6f);
        tableHolder.team4.setAlpha(0.4f);

    }
}
