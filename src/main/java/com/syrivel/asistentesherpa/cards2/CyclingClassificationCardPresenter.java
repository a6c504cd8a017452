/*
 * Binds a cycling classification entity to a standings card. The entity's type string picks one of
 * three card types. bindDetails fills the title, a subtitle built from the distance and either the
 * subtitle or the competition name, and one row per shield slot in the holder, hiding slots past
 * the entity's sorted rows. Clicks and like/dislike reactions go through only when the entity has
 * non-blank feedback and feedback parameters. persist stores the entity through the cycling DAO of
 * the database singleton.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.StandingsRowHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CyclingClassification;
import com.syrivel.db.entity.CyclingClassificationRow;
import com.syrivel.db.model.CyclingClassificationFull;

import text.util.TextMatcher;

import pa.sher.common.events.Section;
import pa.sher.common.feedback.Reaction;

import java.util.List;

public class CyclingClassificationCardPresenter extends CardPresenter<CyclingClassificationFull> {

	public CyclingClassificationCardPresenter(CardActionListener ha, CardWidget v) {
		super(ha, v);
	}

	@Override
	public void persist() {
		SherpaDatabase sdb = SherpaDatabase.getInstance();
		sdb.getCyclingDao().storeClassification(getEntity());
	}

	@Override
	public void submitLikeStatus(Reaction reaction) {
		// Send like/dislike request
		if (getEntity() != null
		&& !TextMatcher.isBlankString(getEntity().getFeedback())
		&& !TextMatcher.isBlankString(getEntity().getFeedbackParams())) {
			// Both feedback fields are needed; when either is blank, or the entity is null, no
			// request is sent and the reaction is dropped.
			sendLikeDislike(getEntity(), reaction);
		}
	}

	@Override
	public CardType resolveCardType() {
		// Compares the entity's type string with case-sensitive equals, so any other value,
		// including null, gives CARD_ERROR; the entity itself must be non-null here.
		CyclingClassification c = getEntity();
		if ("STAGE_END".equals(c.getType())) {
			return CardType.CARD_CYCLING_STAGE_END;
		} else if ("STAGE_CLASSIFICATION".equals(c.getType())) {
			return CardType.CARD_CYCLING_STAGE_CLASSIFICATION;
		} else if ("RACE_CLASSIFICATION".equals(c.getType())) {
			return CardType.CARD_CYCLING_RACE_CLASSIFICATION;
		}
		else return CardType.CARD_ERROR;
	}

	@Override
	public boolean isSameEntity(Object unknownEntity) {
		CyclingClassification c = getEntity();
		// Two null entities count as the same. Otherwise sameness is c.equals(unknownEntity).
		if (c == null) {
			return unknownEntity == null;
		}
		return c.equals(unknownEntity);
	}

	@Override
	public boolean onClick(View view, Section section) {
		// Only forward the click when the feedback data is present.
		CyclingClassification c = getEntity();
		if (c == null
		|| TextMatcher.isBlankString(c.getFeedback())
		|| TextMatcher.isBlankString(c.getFeedbackParams())) {
			// Returns true on every path, whether or not the host is notified.
			return true;
		}

		// Otherwise, let's click!
		if (getHost() != null) {
			// The host receives the card type's numeric id as a string, together with the entity,
			// the clicked view and its section.
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}
		return true;
	}

	@Override
	public void bindDetails(CardViewHolder decoratedView) {

		// The base class binding runs first; the card-specific fields are filled after it.
		super.bindDetails(decoratedView);

		CyclingClassificationFull c = getEntity();

		// The cast assumes the holder built for these card types is a StandingsRowHolder.
		StandingsRowHolder holder = (StandingsRowHolder)decoratedView;

		// Main picture
		decoratedView.fillImage(holder.logo, c.getIconUrl());

		// Card texts...
		if (holder.title != null && !TextMatcher.isBlankString(c.getTitular())) {
			holder.title.setText(c.getTitular());
		}
		if (holder.subtitle != null) {
			// Example: distance "180 km" and subtitle "Stage 5" give "180 km - Stage 5". With no
			// subtitle the competition name is used instead. With only a distance the text ends in
			// " - ", and with nothing at all the subtitle is set to an empty string.
			StringBuilder sb = new StringBuilder();
			if (!TextMatcher.isBlankString(c.getDistance())) {
				sb.append(c.getDistance()).append(" - ");
			}
			if (!TextMatcher.isBlankString(c.getSubTitular())) {
				sb.append(c.getSubTitular());
			} else if (!TextMatcher.isBlankString(c.getNombreCompeticion())){
				sb.append(c.getNombreCompeticion());
			}
			holder.subtitle.setText(sb.toString());
		}

		// Classification rows, making sure to hide those that are not in use.
		int i,l = holder.shields.length;

		// The slot count comes from the shields array, so rows, pos, teams, names, times and
		// time_diffs are indexed with the same bound and must be at least as long; sorted rows
		// past that count are not shown.
		List<CyclingClassificationRow> rows = c.getSortedRows();

		for (i = 0; i < l; i++) {
			if (i < rows.size()) {
				// Available row
				CyclingClassificationRow r = rows.get(i);
				if (holder.rows[i] != null) {
					holder.rows[i].setVisibility(View.VISIBLE);

					float alpha = 1f;

					// With more than 3 rows, each row fades by 0.2 per index: 1, 0.8, 0.6, 0.4,
					// 0.2. From index 5 on, alpha is clamped to 0. With 3 rows or fewer, alpha is
					// 1.
					if (rows.size() > 3) {
						alpha = 1f - (0.2f * i);
						if (alpha < 0f) {
							alpha = 0f;
						}
					}
					holder.rows[i].setAlpha(alpha);
				}
				if (holder.shields[i] != null) {
					holder.shields[i].setVisibility(View.VISIBLE);
				}
				decoratedView.fillImage(holder.shields[i], r.getShield());
				if (holder.pos[i] != null) {
					holder.pos[i].setVisibility(View.VISIBLE);
					holder.pos[i].setText(Integer.toString(r.getPosition()));
				}
				if (holder.teams[i] != null) {
					holder.teams[i].setVisibility(View.VISIBLE);
					holder.teams[i].setText(r.getTeam());
				}
				if (holder.names[i] != null) {
					holder.names[i].setVisibility(View.VISIBLE);
					holder.names[i].setText(r.getName());
				}
				if (holder.times[i] != null) {
					holder.times[i].setVisibility(View.VISIBLE);
					holder.times[i].setText(r.getTime());
				}
				if (holder.time_diffs[i] != null) {
					holder.time_diffs[i].setVisibility(View.VISIBLE);
					// A null time difference, or one equal to the row's own time, clears the
					// field, so that row shows no second value.
					if (r.getTimeDiff() != null  && !r.getTimeDiff().equals(r.getTime())) {
						holder.time_diffs[i].setText(r.getTimeDiff());
					} else {
						holder.time_diffs[i].setText(null);
					}
				}
			} else {
				// Unused row
				if (holder.rows[i] != null) {
					// Unused slots are set to GONE rather than INVISIBLE so they take no space;
					// this also resets slots left visible by an earlier binding with more rows.
					holder.rows[i].setVisibility(View.GONE);
				}
				if (holder.pos[i] != null) {
					holder.pos[i].setVisibility(View.GONE);
				}
				if (holder.shields[i] != null) {
					holder.shields[i].setVisibility(View.GONE);
				}
				if (holder.teams[i] != null) {
					holder.teams[i].setVisibility(View.GONE);
				}
				if (holder.names[i] != null) {
					holder.names[i].setVisibility(View.GONE);
				}
				if (holder.times[i] != null) {
					holder.times[i].setVisibility(View.GONE);
				}
				if (holder.time_diffs[i] != null) {
					holder.time_diffs[i].setVisibility(View.GONE);
				}
			}
		}
	}
}
