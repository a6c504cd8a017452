/*
 * Binds a baseball card shown at the end of an inning: an ended tag with the match status text, a
 * competition line, team shields and short names, and a scoreboard of nine inning columns plus
 * runs, hits and errors parsed from each team's '$'-separated score string. resolveCardType always
 * yields the inning-end type. persist writes the entity back through the sport match DAO, and
 * submitLikeStatus sends a reaction only when an entity is present. Clicks reach the host only
 * when the host exists and the match carries both team names, status text and a category.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SportMatch;
import com.syrivel.db.model.MatchDetail;

import pa.sher.common.events.Section;
import pa.sher.common.feedback.Reaction;
import pa.sher.common.util.image.ImageLoader;

import text.util.StringHelper;
import text.util.TextMatcher;

public class BaseballInningEndCardAdapter extends CardPresenter<MatchDetail> {


    public BaseballInningEndCardAdapter(CardActionListener listener, CardWidget cardWidget) {
        super(listener, cardWidget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getSportMatchDao().updateMatch(getEntity());
    }

    @Override
    public void submitLikeStatus(Reaction likeStatus) {
        if(getEntity() != null) {
            sendLikeDislike(getEntity(), likeStatus);
        }
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_BASEBALL_INNING_END;
    }

    @Override
    public boolean onClick(View v, Section section) {
        SportMatch sportMatch = getEntity();
        // Any missing piece (entity, either team name, status text, category or host) still
        // returns true, so the tap counts as handled but no action is sent.
        if ((sportMatch == null || TextMatcher.isBlankString(sportMatch.getLocalTeamName())|| TextMatcher.isBlankString(sportMatch.getVisitorTeamName())|| TextMatcher.isBlankString(sportMatch.getMatchStatusText())|| TextMatcher.isBlankString(sportMatch.getCategoria()) || getHost() == null)) {
            return true;
        }
        getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v,section);
        return true;
    }

    @Override
    public void bindDetails(CardViewHolder viewHolder) {

        // Runs the base binding first, then overwrites the live-match views with ended-state
        // values; the cast assumes the holder created for this card type is a LiveMatchViewHolder.
        super.bindDetails(viewHolder);
        LiveMatchViewHolder holder = (LiveMatchViewHolder) viewHolder;
        SportMatch sportMatch = getEntity();

        // The live tag is reused for the ended state: it is forced visible with the ended label,
        // and the generic info line is hidden.
        holder.liveTag.setVisibility(View.VISIBLE);
        holder.liveText.setText(R.string.match_status_ended);
        holder.liveInfo.setText(sportMatch.getMatchStatusText());
        holder.infoText.setVisibility(View.GONE);

        // A blank minute clears the text so a recycled holder does not keep another match's
        // minute; otherwise it gets a leading space and a trailing apostrophe, so "7" becomes "
        // 7'".
        if (!TextMatcher.isBlankString(sportMatch.getMinute()))
            holder.liveMinute.setText(" " + sportMatch.getMinute() + "\'");
        else
            holder.liveMinute.setText("");


        String matchInfo = sportMatch.getCompetition();
        String jornada = sportMatch.getJornada();
        // The jornada value is appended only when both it and the competition are non-blank, so
        // competition "Liga" with jornada "3" gives "Liga, 3"; with a blank competition the line
        // is hidden even when jornada is set.
        if (!TextMatcher.isBlankString(sportMatch.getJornada())
                && !TextMatcher.isBlankString(matchInfo)) {
            matchInfo = matchInfo.concat(", ").concat(jornada);
        }
        if(holder.matchCompetition != null) {
            if (!TextMatcher.isBlankString(matchInfo)) {
                holder.matchCompetition.setText(matchInfo);
                holder.matchCompetition.setVisibility(View.VISIBLE);
            } else {
                holder.matchCompetition.setVisibility(View.GONE);
            }
        }

        // Each shield loads from its URL with the placeholder shown while loading and on error; a
        // blank URL sets the placeholder directly, which also replaces an image left from an
        // earlier binding.
        if (!TextMatcher.isBlankString(sportMatch.getLocalShield())) {
            ImageLoader imageLoader = ImageLoader.with(holder.localImg.getContext());
            imageLoader.url(sportMatch.getLocalShield());
            imageLoader.placeholder(R.drawable.shield_placeholder);
            imageLoader.error(R.drawable.shield_placeholder);
            imageLoader.into(holder.localImg);
        } else {
            holder.localImg.setImageResource(R.drawable.shield_placeholder);
        }

        if (!TextMatcher.isBlankString(sportMatch.getVisitorShield())) {
            ImageLoader imageLoader = ImageLoader.with(holder.visitorImg.getContext());
            imageLoader.url(sportMatch.getVisitorShield());
            imageLoader.placeholder(R.drawable.shield_placeholder);
            imageLoader.error(R.drawable.shield_placeholder);
            imageLoader.into(holder.visitorImg);
        } else {
            holder.visitorImg.setImageResource(R.drawable.shield_placeholder);
        }

        if (holder.localTeam != null) {
            holder.localTeam.setText(sportMatch.getLocalTeamShortName());
        }
        if (holder.visitorTeam != null) {
            holder.visitorTeam.setText(sportMatch.getVisitorTeamShortName());
        }

        // Scores are '$'-separated: runs, hits, errors, then one entry per inning
        String[] aArray = StringHelper.nullToEmpty(sportMatch.getScoreA()).split("\\$");
        // Java's split drops trailing empty entries, so "5$8$1$$" yields three entries and the
        // trailing innings count as absent.
        String[] bArray = StringHelper.nullToEmpty(sportMatch.getScoreB()).split("\\$");

        // Inning count from the longer team's array after removing the three totals: a full nine
        // innings is length 12, giving 9, and an array shorter than three entries gives a negative
        // count, which falls to the nine-inning layout.
        int max = Math.max(aArray.length, bArray.length) - 3;

        int mino;
        // Above nine innings the nine columns cover array indices max-6 to max+2, which are the
        // last nine innings. With twelve innings, indices 6 to 14 are labelled 4 to 12. Otherwise
        // indices 3 to 11 are used, so columns for innings 1 to 9 always show.
        if (max > 9) {
            mino = max;
            holder.moreTop.setVisibility(View.VISIBLE);
            holder.moreLocal.setVisibility(View.VISIBLE);
            holder.moreVisitor.setVisibility(View.VISIBLE);
        } else {
            mino = 9;
            holder.moreTop.setVisibility(View.GONE);
            holder.moreLocal.setVisibility(View.GONE);
            holder.moreVisitor.setVisibility(View.GONE);
        }
        mino -= 6;

        for(int i=0; i<9;i++) {

            int index = mino + i;
            if(index > 2) {
                holder.rounds[i].setText(String.valueOf(index - 2));
            } else{
                holder.rounds[i].setText("");
            }

            // A column past the end of a team's array stays visible but empty, so the row keeps
            // its nine cells; with score arrays of lengths 8 and 7, the first team's cells are
            // blank from inning 6 and the second team's from inning 5.
            if (aArray.length > index && index >= 3) {
                holder.localRounds[i].setText(aArray[index]);
                holder.localRounds[i].setVisibility(View.VISIBLE);
            } else{
                holder.localRounds[i].setText("");
                if(index < 3){
                    holder.localRounds[i].setVisibility(View.GONE);
                }
                else{
                    holder.localRounds[i].setVisibility(View.VISIBLE);
                }
            }

            if (bArray.length > index && index >= 3) {
                holder.visitorRounds[i].setText(bArray[index]);
                holder.visitorRounds[i].setVisibility(View.VISIBLE);
            } else{
                holder.visitorRounds[i].setText("");
                if(index < 3){
                    holder.visitorRounds[i].setVisibility(View.GONE);
                }
                else{
                    holder.visitorRounds[i].setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs come from entry 0 with no "-1" check, while hits (entry 1) and errors (entry 2)
        // below are blanked when absent or equal to "-1".
        holder.localR.setText(aArray[0]);
        holder.visitorR.setText(bArray[0]);

        if (aArray.length > 1 && !aArray[1].equals("-1"))
            holder.localH.setText(aArray[1]);
        else
            holder.localH.setText("");

        if (bArray.length > 1 && !bArray[1].equals("-1"))
            holder.visitorH.setText(bArray[1]);
        else
            holder.visitorH.setText("");

        if (aArray.length > 2 && !aArray[2].equals("-1"))
            holder.localE.setText(aArray[2]);
        else
            holder.localE.setText("");

        if (bArray.length > 2 && !bArray[2].equals("-1"))
            holder.visitorE.setText(bArray[2]);
        else
            holder.visitorE.setText("");
    }

}
