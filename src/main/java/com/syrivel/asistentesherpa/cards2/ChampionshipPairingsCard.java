/*
 * Shows championship pairings in a fixed set of pre-built rows held by a PairingHolder.
 * bindDetails fills the title, column headers and competition name, then walks pairings and rows
 * together, loading team shields. It then shows or hides the second-leg column for all rows at
 * once, hides leftover rows and fades later rows when the list is long. Clicks reach the host only
 * when the list carries a category, a competition name and a competition id.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.PairingHolder;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.entity.SportChampionshipPairing;
import com.syrivel.db.model.SportChampionshipPairingList;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.util.image.ImageLoader;

public class ChampionshipPairingsCard extends CardPresenter<SportChampionshipPairingList> {

	public ChampionshipPairingsCard(CardActionListener host, CardWidget view) {
		super(host, view);
	}

	@Override
	public CardType resolveCardType() {
		return CardType.CARD_SOCCER_CHAMPIONSHIP_PAIRINGS;
	}

	@Override
	public boolean onClick(View view, Section section) {

		// If any of the three fields is blank, nothing reaches the host, but the click is still
		// reported as handled.
		if (getEntity() != null &&
			!TextMatcher.isBlankString(getEntity().getCategoria()) &&
			!TextMatcher.isBlankString(getEntity().getNombreCompeticion()) &&
			!TextMatcher.isBlankString(getEntity().getIdCompeticion()) &&
			getHost() != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}

		return true;
	}

	@Override
	public void bindDetails(CardViewHolder holder) {

		SportChampionshipPairingList pairingList = getEntity();

		PairingHolder pairingHolder = (PairingHolder)holder;

		// The base binding runs before this card fills its own fields.
		super.bindDetails(holder);

		if (pairingHolder.title != null && !TextMatcher.isBlankString(pairingList.getTitulo())) {
			pairingHolder.title.setText(pairingList.getTitulo());
			pairingHolder.title.setVisibility(View.VISIBLE);
		}

		if (pairingHolder.colTitle1 != null && !TextMatcher.isBlankString(pairingList.getTituloCol1()))
			pairingHolder.colTitle1.setText(pairingList.getTituloCol1());
		if (pairingHolder.colTitle2 != null && !TextMatcher.isBlankString(pairingList.getTituloCol2()))
			pairingHolder.colTitle2.setText(pairingList.getTituloCol2());

		if (pairingHolder.matchCompetition != null && !TextMatcher.isBlankString(pairingList.getNombreCompeticion())) {
			// The matchday is appended after " - " when present, so a competition name and
			// matchday 5 read "name - 5".
			StringBuilder nombre = new StringBuilder(pairingList.getNombreCompeticion());
			if (!TextMatcher.isBlankString(pairingList.getJornada())) {
				nombre.append(" - ");
				nombre.append(pairingList.getJornada());
			}
			pairingHolder.matchCompetition.setText(nombre);
			pairingHolder.matchCompetition.setVisibility(View.VISIBLE);
		}

		// Read before the loop because the second-leg column is shown or hidden afterwards for
		// every row, including rows that end up hidden.
		boolean hasSecondDates = pairingList.hasSecondDates();

		int i = 0;
		// The loop stops at whichever runs out first, so pairings beyond the holder's row count
		// are not shown. Afterwards i equals the number of rows filled; for example, 3 pairings
		// and 6 rows leave i at 3.
		while (i < pairingList.getPairings().size() && i < pairingHolder.pairingRows.length) {

			SportChampionshipPairing pairing = pairingList.getPairings().get(i);

			pairingHolder.pairingRows[i].setVisibility(View.VISIBLE);

			pairingHolder.localTeamNames[i].setText(pairing.getTeam1());
			pairingHolder.visitorTeamNames[i].setText(pairing.getTeam2());
			pairingHolder.firstLegDates[i].setText(pairing.getFirstDate());
			pairingHolder.secondLegDates[i].setText(pairing.getSecondDate());

			// A blank shield URL hides the image view. Otherwise the default shield serves both as
			// placeholder and as the image shown on a load error.
			if (!TextMatcher.isBlankString(pairing.getShield1())) {
				pairingHolder.localTeamShields[i].setVisibility(View.VISIBLE);
				ImageLoader imageLoader = ImageLoader.with(getContext());
				imageLoader.url(pairing.getShield1());
				imageLoader.placeholder(R.drawable.default_shield);
				imageLoader.error(R.drawable.default_shield);
				imageLoader.into(pairingHolder.localTeamShields[i]);
			} else {
				pairingHolder.localTeamShields[i].setVisibility(View.GONE);
			}

			if (!TextMatcher.isBlankString(pairing.getShield2())) {
				pairingHolder.visitorTeamShields[i].setVisibility(View.VISIBLE);
				ImageLoader imageLoader = ImageLoader.with(getContext());
				imageLoader.url(pairing.getShield2());
				imageLoader.placeholder(R.drawable.default_shield);
				imageLoader.error(R.drawable.default_shield);
				imageLoader.into(pairingHolder.visitorTeamShields[i]);
			} else {
				pairingHolder.visitorTeamShields[i].setVisibility(View.GONE);
			}

			i++;
		}

		if (hasSecondDates) {
			if (pairingHolder.colTitle2 != null) {
				pairingHolder.colTitle2.setVisibility(View.VISIBLE);
			}
			for (TextView textView : pairingHolder.secondLegDates) {
				textView.setVisibility(View.VISIBLE);
			}
		} else {
			if (pairingHolder.colTitle2 != null) {
				pairingHolder.colTitle2.setVisibility(View.GONE);
			}
			for (TextView textView : pairingHolder.secondLegDates) {
				textView.setVisibility(View.GONE);
			}
		}

		// Continues from i to hide every unfilled row, so a recycled holder does not keep earlier
		// rows visible.
		while (i < pairingHolder.pairingRows.length) {
			pairingHolder.pairingRows[i++].setVisibility(View.GONE);
		}

		// With more than four pairings, rows from index 2 onward fade by 0.2 each, giving 0.8,
		// 0.6, 0.4 and so on. Otherwise those rows are reset to full opacity, which clears fading
		// left on a reused holder.
		if (pairingList.getPairings().size() > 4) {
			float alpha = 1.0f;
			for (int j = 2; j < pairingHolder.pairingRows.length; j++) {
				alpha -= 0.2f;
				pairingHolder.pairingRows[j].setAlpha(alpha);
			}
		} else {
			for (int j = 2; j < pairingHolder.pairingRows.length; j++) {
				pairingHolder.pairingRows[j].setAlpha(1.0f);
			}
		}
	}

	@Override
	public void persist() {

	}

}
