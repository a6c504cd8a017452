/*
 * Presents a championship pairings entity as a fixed results card. bindDetails fills the optional
 * titles and a competition line. It then fills one row per pairing, up to the holder's row count,
 * with team names, shields and first scores, adding second scores and showing the extra views only
 * when the entity has multiple pairings. Unused rows are hidden and long lists fade out. Clicks
 * reach the host only when category, competition name and competition id are all set, and persist
 * stores nothing.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.MatchSetsHolder;
import com.syrivel.db.model.ChampionshipPairings;
import com.syrivel.db.model.SportChampionshipScores;

import text.util.TextMatcher;

import pa.sher.common.events.Section;
import pa.sher.common.util.TextUtil;
import pa.sher.common.util.image.ImageLoader;

@SuppressWarnings("ConstantConditions")
public class SoccerResultsCardPresenter extends CardPresenter<ChampionshipPairings> {

	public SoccerResultsCardPresenter(CardActionListener ha, CardWidget v) {
		super(ha, v);
	}

	@Override
	public CardType resolveCardType() {
		// The same type is returned whatever the entity holds.
		return CardType.CARD_SOCCER_CHAMPIONSHIP_RESULTS;
	}

	@Override
	public void persist() {

	}

	@Override
	public boolean onClick(View view, Section section) {

		// Only forward the click when the competition data is complete.
		ChampionshipPairings match = getEntity();
		if (match == null
		|| TextMatcher.isBlankString(match.getCategoria())
		|| TextMatcher.isBlankString(match.getNombreCompeticion())
		|| TextMatcher.isBlankString(match.getIdCompeticion())) {
			return true;
		}

		// Otherwise, let's click!
		if (getHost() != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}
		return true;
	}

	@Override
	public void bindDetails(CardViewHolder h) {

		ChampionshipPairings match = getEntity();
		// The cast assumes a MatchSetsHolder, and the entity is read without a null check, so an
		// entity must be set before binding.
		MatchSetsHolder holder = (MatchSetsHolder)h;

		super.bindDetails(h);

		// Titles and the competition line are written only when non-blank; otherwise their views
		// keep their current text and visibility.
		if (holder.title != null && !TextMatcher.isBlankString(match.getTitulo())) {
			holder.title.setText(match.getTitulo());
			holder.title.setVisibility(View.VISIBLE);
		}

		if (holder.colTitle1 != null && !TextMatcher.isBlankString(match.getTituloCol1())) {
			holder.colTitle1.setText(match.getTituloCol1());
		}

		if (holder.colTitle2 != null && !TextMatcher.isBlankString(match.getTituloCol2())) {
			holder.colTitle2.setText(match.getTituloCol2());
		}

		if (holder.matchCompetition != null && !TextMatcher.isBlankString(match.getNombreCompeticion())) {

			// Example: competition "Liga" and round "Jornada 5" give "Liga - Jornada 5"; a blank
			// round leaves just the name.
			StringBuilder sb = new StringBuilder(match.getNombreCompeticion());

			if (!TextMatcher.isBlankString(match.getJornada())) {
				sb.append(" - ");
				sb.append(match.getJornada());
			}

			holder.matchCompetition.setText(sb);
			holder.matchCompetition.setVisibility(View.VISIBLE);
		}

		// Read once, then used both for each row's second scores and for the m2Views visibility
		// after the loop.
		boolean m2 = match.hasMultiplePairings();

		int i;
		// The loop stops at the shorter of the pairings and the rows, and i is kept so the hide
		// loop starts at the first unused row. Example: 3 pairings and 6 rows fill rows 0 to 2 and
		// hide 3 to 5.
		for (i = 0; i < match.getQualifyings().size() && i < holder.rows.length; i++) {

			SportChampionshipScores pairing = match.getQualifyings().get(i);

			holder.rows[i].setVisibility(View.VISIBLE);
			// Alpha is reset to full because the fade at the end may have changed it on an earlier
			// bind.
			holder.rows[i].setAlpha(1.0f);


			holder.localTeamNames[i].setText(pairing.getTeam1());
			holder.visitorTeamNames[i].setText(pairing.getTeam2());


			if (pairing.getWinner() == 1) {
				TextUtil.setFont(getContext(), holder.localTeamNames[i], "fonts/BebasNeue Bold.ttf");
				TextUtil.setFont(getContext(), holder.visitorTeamNames[i], "fonts/BebasNeue Bold.ttf");
			} else if (pairing.getWinner() == 2) {
				TextUtil.setFont(getContext(), holder.localTeamNames[i], "fonts/BebasNeue Bold.ttf");
				TextUtil.setFont(getContext(), holder.visitorTeamNames[i], "fonts/BebasNeue Bold.ttf");
			} else {
				TextUtil.setFont(getContext(), holder.localTeamNames[i], "fonts/BebasNeue Bold.ttf");
				TextUtil.setFont(getContext(), holder.visitorTeamNames[i], "fonts/BebasNeue Bold.ttf");
			}




			// A blank shield URL hides the shield view; otherwise the image loads with the same
			// placeholder and error image.
			if (!TextMatcher.isBlankString(pairing.getShield1())) {

				holder.localTeamShields[i].setVisibility(View.VISIBLE);

				ImageLoader loader = ImageLoader.with(getContext());
				loader.url(pairing.getShield1());
				loader.placeholder(R.drawable.vector_bid);
				loader.error(R.drawable.vector_bid);
				loader.into(holder.localTeamShields[i]);

			} else {
				holder.localTeamShields[i].setVisibility(View.GONE);
			}

			if (!TextMatcher.isBlankString(pairing.getShield2())) {

				holder.visitorTeamShields[i].setVisibility(View.VISIBLE);

				ImageLoader loader = ImageLoader.with(getContext());
				loader.url(pairing.getShield2());
				loader.placeholder(R.drawable.vector_bid);
				loader.error(R.drawable.vector_bid);
				loader.into(holder.visitorTeamShields[i]);

			} else {
				holder.visitorTeamShields[i].setVisibility(View.GONE);
			}

			holder.s11[i].setText(pairing.getFirstScore());
			holder.s21[i].setText(pairing.getFirstSecondaryScore());

			// Second scores are written only when there are multiple pairings.
			if (m2) {
				holder.s12[i].setText(pairing.getSecondScore());
				holder.s22[i].setText(pairing.getSecondSecondaryScore());
			}
		}

		if (m2) {
			for (View v : holder.m2Views) {
				v.setVisibility(View.VISIBLE);
			}
		} else {
			for (View v : holder.m2Views) {
				v.setVisibility(View.GONE);
			}
		}

		for (; i < holder.rows.length; i++) {
			holder.rows[i].setVisibility(View.GONE);
		}

		// With more than four pairings, rows from index 2 onward fade by 0.2 each, so 6 rows get
		// alphas 1, 1, 0.8, 0.6, 0.4 and 0.2. Rows past the pairings also get an alpha but stay
		// GONE.
		if (match.getQualifyings().size() > 4) {
			float alpha = 1.0f;
			for (i = 2; i < holder.rows.length; i++) {
				alpha -= 0.2f;
				holder.rows[i].setAlpha(alpha);
			}
		}
	}
}
