/*
 * Binds a basketball match card on top of the shared match binding, choosing one of four card
 * types from a status code and, for live games, filling in the total scores and the points for
 * each period. The status string is read once, in the constructor, to fix the card type.
 * bindDetails then does its own work only when that type is the live one and the live holder has a
 * first local period view. Totals and period scores are parsed from the entity, and fonts mark the
 * leading side: the higher value gets the demi weight, the lower the regular one, and a tie gives
 * both sides demi.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;

import text.util.StringHelper;
import text.util.TextMatcher;

import pa.sher.common.util.TextUtil;

public class BasketballCard extends MatchCardBinder
{
   private final String gameStatus;

   public BasketballCard(CardActionListener host, String status, CardWidget widget)
   {
      super(host, widget);
      // gameStatus has to be assigned before resolveCardType runs on the next line, because the
      // type is derived from it.
      gameStatus = status;
      setCardType(resolveCardType());
   }

   @Override
   public CardType resolveCardType()
   {
      // With the literal first, a null status matches none of the codes and falls through to the
      // future types. Status "1" gives live, and "2" or "3" gives past; anything else gives the TV
      // variant when isReady() holds, otherwise the plain future card.
      if ("1".equalsIgnoreCase(gameStatus))
         return CardType.CARD_BASKETBALL_LIVE;
      else if ("2".equalsIgnoreCase(gameStatus) || "3".equalsIgnoreCase(gameStatus))
         return CardType.CARD_BASKETBALL_PAST;
      else if (isReady())
         return CardType.CARD_BASKETBALL_FUTURE_TV;
      else
         return CardType.CARD_BASKETBALL_FUTURE;
   }

   @Override
   public void bindDetails(CardViewHolder holder)
   {
      super.bindDetails(holder);

      CardType cardType = getCardType();
      LiveMatchHolder liveHolder = (LiveMatchHolder) holder;

      if (cardType == CardType.CARD_BASKETBALL_LIVE)
      {
         if (liveHolder.localGames != null && liveHolder.localGames[0] != null)
         {
            // score
            int lScore = -1;
            // Both totals start at -1 and stay there when parseInt throws, so a blank or
            // non-numeric result shows the placeholder view instead of the score.
            int gScore = -1;

            try
            {
               lScore = Integer.parseInt(getEntity().getLocalResult());
            }
            catch (NumberFormatException ignored)
            { }

            try
            {
               gScore = Integer.parseInt(getEntity().getVisitorResult());
            }
            catch (NumberFormatException ignored)
            { }

            if (liveHolder.localScoreNo != null)
            {
               if (lScore < 0)
               {
                  liveHolder.getLocalScore().setVisibility(View.GONE);
                  liveHolder.localScoreNo.setVisibility(View.VISIBLE);
               }
               else
               {
                  liveHolder.getLocalScore().setVisibility(View.VISIBLE);
                  liveHolder.localScoreNo.setVisibility(View.GONE);
               }
            }

            if (liveHolder.visitorScoreNo != null)
            {
               if (gScore < 0)
               {
                  liveHolder.getVisitorScore().setVisibility(View.GONE);
                  liveHolder.visitorScoreNo.setVisibility(View.VISIBLE);

               }
               else
               {
                  liveHolder.getVisitorScore().setVisibility(View.VISIBLE);
                  liveHolder.visitorScoreNo.setVisibility(View.GONE);
               }
            }

            // Totals of 78 to 80 put the visitor in demi and the local side in regular; equal
            // totals, including both at -1, make both demi.
            if (lScore > gScore)
            {
               TextUtil.setFont(getContext(), liveHolder.getLocalScore(), "fonts/AvenirNextLTPro-Demi.otf");
               TextUtil.setFont(getContext(), liveHolder.getVisitorScore(), "fonts/AvenirNextLTPro-Regular.otf");
            }
            else if (lScore < gScore)
            {
               TextUtil.setFont(getContext(), liveHolder.getLocalScore(), "fonts/AvenirNextLTPro-Regular.otf");
               TextUtil.setFont(getContext(), liveHolder.getVisitorScore(), "fonts/AvenirNextLTPro-Demi.otf");
            }
            else
            {
               TextUtil.setFont(getContext(), liveHolder.getLocalScore(), "fonts/AvenirNextLTPro-Demi.otf");
               TextUtil.setFont(getContext(), liveHolder.getVisitorScore(), "fonts/AvenirNextLTPro-Demi.otf");
            }

            getEntity().getLocalResult();

            // break down game points
            String[] localGames = StringHelper.nullToEmpty(getEntity().getScoreA()).split("\\$");
            // Each side's period scores arrive as one string split on '$', so "20$18$25" gives
            // three segments; a null score becomes an empty string and so a single empty segment.
            String[] guestGames = StringHelper.nullToEmpty(getEntity().getScoreB()).split("\\$");

            int n = Math.max(localGames.length, guestGames.length);
            int m = Math.max(liveHolder.localGames.length, liveHolder.visitorGames.length);

            // offset right-aligns the segments to the holder's slots. With 4 slots and 2 segments,
            // offset is 2: slots 0 and 1 get nothing, and slots 2 and 3 show segments 0 and 1.
            // With 4 slots and 5 segments, offset is -1 and slot i shows segment i+1, so only the
            // last four appear.
            int offset = m - n;

            for (int i = 0; i < m; i++)
            {
               // A missing or unreadable period counts as 0 points in the font comparison below.
               int localPoints = 0;
               int guestPoints = 0;

               try
               {
                  if (i - offset >= 0 && localGames.length > i - offset)
                     localPoints = Integer.parseInt(localGames[i - offset]);
               }
               catch (NumberFormatException ignored)
               {
                  // The parse runs only for an in-range index, so this index is valid; the
                  // unreadable segment is replaced in place by null before the display check below
                  // reads it.
                  localGames[i - offset] = null;
               }

               try
               {
                  if (i - offset >= 0 && guestGames.length > i - offset)
                     guestPoints = Integer.parseInt(guestGames[i - offset]);
               }
               catch (NumberFormatException ignored)
               {
                  guestGames[i - offset] = null;
               }

               if (liveHolder.localGames.length > i && liveHolder.localGames[i] != null)
               {
                  // A slot with a non-blank segment shows its text and hides its placeholder; a
                  // slot before or past the aligned range, or one whose segment is blank, shows
                  // the placeholder instead.
                  if (i - offset >= 0
                          && (localGames.length > i - offset)
                          && !TextMatcher.isBlankString(localGames[i - offset]))
                  {
                     liveHolder.localGames[i].setText(localGames[i - offset]);
                     liveHolder.localGames[i].setVisibility(View.VISIBLE);

                     if (liveHolder.localGamesNo[i] != null)
                     {
                        liveHolder.localGamesNo[i].setVisibility(View.GONE);
                     }
                  }
                  else
                  {
                     if (liveHolder.localGamesNo[i] != null)
                     {
                        liveHolder.localGamesNo[i].setVisibility(View.VISIBLE);
                     }

                     liveHolder.localGames[i].setVisibility(View.GONE);
                  }

                  // Within a period, the lower side gets regular and the other side demi, so a
                  // tied period, including an empty one at 0 to 0, is demi on both sides.
                  if (localPoints < guestPoints)
                  {
                     TextUtil.setFont(getContext(), liveHolder.localGames[i], "fonts/AvenirNextLTPro-Regular.otf");
                  }
                  else
                  {
                     TextUtil.setFont(getContext(), liveHolder.localGames[i], "fonts/AvenirNextLTPro-Demi.otf");
                  }

               }

               // Same steps as the local side, using the guest segments and the visitor views.
               if (liveHolder.visitorGames.length > i && liveHolder.visitorGames[i] != null)
               {
                  if (i - offset >= 0
                          && (guestGames.length > i - offset)
                          && !TextMatcher.isBlankString(guestGames[i - offset]))
                  {
                     liveHolder.visitorGames[i].setText(guestGames[i - offset]);
                     liveHolder.visitorGames[i].setVisibility(View.VISIBLE);

                     if (liveHolder.visitorGamesNo[i] != null)
                     {
                        liveHolder.visitorGamesNo[i].setVisibility(View.GONE);
                     }
                  }
                  else
                  {
                     if (liveHolder.visitorGamesNo[i] != null)
                     {
                        liveHolder.visitorGamesNo[i].setVisibility(View.VISIBLE);
                     }

                     liveHolder.visitorGames[i].setVisibility(View.GONE);
                  }

                  if (guestPoints < localPoints)
                  {
                     TextUtil.setFont(getContext(), liveHolder.visitorGames[i], "fonts/AvenirNextLTPro-Regular.otf");
                  }
                  else
                  {
                     TextUtil.setFont(getContext(), liveHolder.visitorGames[i], "fonts/AvenirNextLTPro-Demi.otf");
                  }
               }
            }

         }
      }
   }

}
