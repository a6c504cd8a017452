/*
 * Binds a match's squad call-up into a GroupMatchHolder. Both team shields load through
 * ImageLoader with a shared placeholder and error drawable, and short names and the competition
 * line are filled when their views exist. The chosen lineup fills the parallel numbers and names
 * view arrays, and unused slots are hidden. The fourth group row shows only for squads over 18
 * players, and the match is saved through the sport match DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GroupMatchHolder;
import com.syrivel.core.sherpabeans.deportes.modelo.LineupPlayer;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.model.MatchDetail;

import pa.sher.common.util.image.ImageLoader;

import text.util.TextMatcher;

import java.util.List;

/**
 * Tarjeta de convocatoria de equipo de futbol.
 */
public class SoccerSummonsCard extends CardPresenter<MatchDetail> {
    public SoccerSummonsCard(CardActionListener host, CardWidget widget) {
        super(host, widget);
    }

    @Override
    public void persist() {
        SherpaDatabase.getInstance().getSportMatchDao().saveMatch(getEntity());
    }

    @Override
    public CardType resolveCardType() {
        return CardType.CARD_SOCCER_SUMMONS;
    }

    @Override
    public void bindDetails(CardViewHolder etv) {
        GroupMatchHolder holder = (GroupMatchHolder) etv;
        // The entity is used without a null check, so it must be bound before binding.
        MatchDetail r = getEntity();

        // A fresh loader is built for each shield rather than reusing one builder.
        ImageLoader loader = ImageLoader.with(getContext());
        loader.url(r.getLocalShield());
        loader.placeholder(2131166223);
        loader.error(2131166223);
        loader.into(holder.localImg);

        loader = ImageLoader.with(getContext());
        loader.url(r.getVisitorShield());
        loader.placeholder(2131166223);
        loader.error(2131166223);
        loader.into(holder.visitorImg);

        if (holder.localTeamShort != null) {
            holder.localTeamShort.setText(r.getLocalTeamShortName());
        }
        if (holder.visitorTeamShort != null) {
            holder.visitorTeamShort.setText(r.getVisitorTeamShortName());
        }
        if (holder.matchCompetition != null) {
            String competition = r.getCompetition();
            String jornada = r.getJornada();

            // The matchday is appended after a comma only when non-blank; for example "Liga" with
            // "Jornada 5" becomes "Liga, Jornada 5".
            if (TextMatcher.isBlankString(jornada)) {
                holder.matchCompetition.setText(competition);
            } else {
                holder.matchCompetition.setText(competition + ", " + jornada);
            }
        }

        List<LineupPlayer> lineup = null;
        // Lineup A is preferred. A null or empty A falls back to lineup B, which may itself be
        // null.
        if (r.getLineupA() != null && r.getLineupA().size() > 0) {
            lineup = r.getLineupA();
        } else {
            lineup = r.getLineupB();
        }

        int i = 0;
        // With a null lineup, the group-row visibility is left as it was and every player slot is
        // hidden by the loop below. Index 3 requires groupNumbers and groupNames to have at least
        // four entries.
        if (lineup != null) {
            // Cuarto grupo solo con mas de 18 jugadores
            if (lineup.size() > 18) {
                holder.groupNumbers[3].setVisibility(View.VISIBLE);
                holder.groupNames[3].setVisibility(View.VISIBLE);
            } else {
                holder.groupNumbers[3].setVisibility(View.GONE);
                holder.groupNames[3].setVisibility(View.GONE);
            }
            for (LineupPlayer he : lineup) {
                // Players beyond the number of slots are dropped. names is indexed with the same
                // i, so it must be at least as long as numbers.
                if (holder.numbers.length <= i) {
                    break;
                }
                holder.numbers[i].setText(he.getDorsal());
                holder.numbers[i].setVisibility(View.VISIBLE);
                holder.names[i].setText(he.getNombre());
                holder.names[i].setVisibility(View.VISIBLE);
                i++;
            }
        }
        // Hides every slot not filled above. For example, 15 players with 22 slots hides indices
        // 15 to 21, so recycled views don't show an earlier squad.
        while (i < holder.numbers.length) {
            holder.numbers[i].setVisibility(View.GONE);
            holder.names[i].setVisibility(View.GONE);
            i++;
        }
    }
}
