/*
 * Binds a standings card for a basketball competition round and stores its entity with the round
 * DAO's insertRound. bindDetails runs the shared competition binding, then sets the competition
 * image, name and round label. It then fills each position row in holder order from the entity's
 * team results and fades the second to fourth team rows.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CompetitionTableHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.RoundStandings;
import com.syrivel.db.entity.SportTeamResult;

import text.util.TextMatcher;

public class RoundResultsCard extends CompetitionCard
{
   public RoundResultsCard(CardActionListener host, CardWidget widget)
   {
      super(host, widget);
   }

   @Override
   public void persist()
   {
      SherpaDatabase.getInstance().getSportRoundDao().insertRound(getEntity());
   }

   @Override
   public CardType resolveCardType()
   {
      return CardType.CARD_BASKET_ROUND_RESULTS;
   }

   @Override
   public void bindDetails(CardViewHolder holder)
   {
      RoundStandings entity = getEntity();
      CompetitionTableHolder roundHolder = (CompetitionTableHolder) holder;

      super.bindDetails(holder);

      holder.fillImage(roundHolder.competitionImage, getEntity().getImageCompeticion());

      // The name and round views are shown only when their text is non-blank; otherwise their
      // visibility is left as it was.
      if (roundHolder.competitionText != null && !TextMatcher.isBlankString(entity.getNombreCompeticion()))
      {
         roundHolder.competitionText.setText(entity.getNombreCompeticion());
         roundHolder.competitionText.setVisibility(View.VISIBLE);
      }

      if (roundHolder.roundText != null && !TextMatcher.isBlankString(entity.getJornada()))
      {
         roundHolder.roundText.setText(entity.getJornada());
         roundHolder.roundText.setVisibility(View.VISIBLE);
      }

      int index = 0;
      // Rows take results by position: the first row gets result 0, the second result 1, and so
      // on. When getTeamResult gives null, every field in the row is set to a single space, so no
      // earlier text remains.
      for (CompetitionTableHolder.PositionRow row : roundHolder.positionRows)
      {
         SportTeamResult result = entity.getTeamResult(index++);
         if (result != null)
         {
            row.positionText.setText(String.valueOf(result.getPosition()));
            row.nameText.setText(String.valueOf(result.getName()));
            row.pjText.setText(String.valueOf(result.getPj()));
            row.gText.setText(String.valueOf(result.getG()));
            row.pText.setText(String.valueOf(result.getP()));

            // percentText is the only field in a row that is checked for null, and it is written
            // only when present.
            if (row.percentText != null)
               row.percentText.setText(String.valueOf(result.getPt()));
         }
         else
         {
            row.positionText.setText(" ");
            row.nameText.setText(" ");
            row.pjText.setText(" ");
            row.gText.setText(" ");
            row.pText.setText(" ");

            if (row.percentText != null)
               row.percentText.setText(" ");
         }
      }

      // Fixed alpha steps of 0.8, 0.6 and 0.4 fade the second to fourth team rows; the first row
      // keeps its own alpha.
      roundHolder.team2.setAlpha(0.8f);
      roundHolder.team3.setAlpha(0.6f);
      roundHolder.team4.setAlpha(0.4f);
   }

}
