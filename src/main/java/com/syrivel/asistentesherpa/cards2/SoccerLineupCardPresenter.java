/*
 * Presents a match detail as a soccer lineup card in one of two forms, chosen per entity by
 * whether the match has valid lineups. With positions, the base match card binds first and each
 * team's players are placed on a LineUpView at their parsed x and y coordinates. Without
 * positions, a static pitch drawable is loaded and the players fill fixed name slots, along with
 * team names and shields. Both forms show the referee only when one is set. The hasPositions flag
 * set in setEntity drives both the card type and the binding path.
 */
package com.syrivel.asistentesherpa.cards2;

import android.graphics.Color;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.iu.views.LineUpView;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.LineUpViewHolder;
import com.syrivel.asistentesherpa.viewholder.LiveMatchHolder;
import com.syrivel.core.sherpabeans.deportes.modelo.LineupPlayer;
import com.syrivel.db.model.MatchDetail;

import text.util.CollectionUtils;
import text.util.TextMatcher;

import pa.sher.common.util.FileLogger;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class SoccerLineupCardPresenter extends SoccerMatchCard {

	/**
	 * Set from the entity in setEntity; false until an entity arrives.
	 */
	private boolean hasPositions;

	public SoccerLineupCardPresenter(CardActionListener ha, CardWidget v) {
		super(ha, v);
		// Starts as the positional type; resolveCardType returns the no-positions type when the
		// entity lacks valid lineups.
		setCardType(CardType.CARD_SOCCER_LINEUP);
	}

	@Override
	public CardType resolveCardType() {
		if (hasPositions) {
			return CardType.CARD_SOCCER_LINEUP;
		} else {
			return CardType.CARD_SOCCER_LINEUP_NO_POS;
		}
	}

	@Override
	public void setEntity(MatchDetail data) {
		// We need to take an early look
		hasPositions = data.hasValidLineups();

		// The flag is computed from the new data before delegating, so resolveCardType and
		// bindDetails agree with the latest entity.
		super.setEntity(data);
	}

	private void bindLineupWithPositions(CardViewHolder rawHolder) {

		LiveMatchHolder holder = (LiveMatchHolder)rawHolder;
		MatchDetail match = getEntity();

		// Local line up
		LineUpView localTeamView = holder.getLineupHome();
		if (localTeamView != null) {
			// Home players use the home background with opaque white numbers; visitors below use
			// their own background with a dark opaque colour.
			localTeamView.setItemBackground(R.drawable.lineup_home);
			localTeamView.setNumberColor(Color.argb(0xff, 0xff, 0xff, 0xff));
			// Entries are cleared before adding so that rebinding a view does not stack players
			// from an earlier match.
			localTeamView.clearEntries();
			if (!CollectionUtils.isEmpty(match.getLineupA())) {
				for (LineupPlayer player : match.getLineupA()) {
					try {
						// Coordinates arrive as strings; a player whose x or y is not a parseable
						// float is logged and left off the pitch, while the rest are still added.
						localTeamView.addEntry(Float.parseFloat(player.getX()), Float.parseFloat(player.getY()), player.getNombre(), player.getDorsal());
					} catch (NumberFormatException e) {
						FileLogger.logError("Error getting line up position: " + e);
					}
				}
			}
		}

		// Visitor line up
		LineUpView visitorTeamView = holder.getLineupVisitor();
		if (visitorTeamView != null) {
			visitorTeamView.setItemBackground(R.drawable.lineup_visitor);
			visitorTeamView.setNumberColor(Color.argb(0xff, 0x30, 0x33, 0x28));
			visitorTeamView.clearEntries();
			if (!CollectionUtils.isEmpty(match.getLineupB())) {
				for (LineupPlayer player : match.getLineupB()) {
					try {
						visitorTeamView.addEntry(Float.parseFloat(player.getX()), Float.parseFloat(player.getY()), player.getNombre(), player.getDorsal());
					} catch (NumberFormatException e) {
						FileLogger.logError("Error getting line up position: " + e);
					}
				}
			}
		}

		// Referee...
		if (TextMatcher.isBlankString(match.getReferee())) {
			holder.getRefereeData().setVisibility(View.GONE);
		} else {
			holder.getRefereeData().setVisibility(View.VISIBLE);
			holder.getRefereeName().setText(match.getReferee());
		}
	}

	private void bindLineupWithoutPositions(CardViewHolder rawHolder) {

		LineUpViewHolder holder = (LineUpViewHolder) rawHolder;
		MatchDetail match = getEntity();


		// The same pitch drawable, rounded on all corners and centre-cropped, is loaded into both
		// team views.
		ImageLoader loader = ImageLoader.with(getContext());
		loader.resource(R.drawable.soccer_lineups);
		loader.roundedCorners(CropMode.ALL);
		loader.centerCropEnabled();
		loader.intoViews(holder.lineUpHome, holder.lineUpVisitor);


		// Local line up
		if (!CollectionUtils.isEmpty(match.getLineupA())) {
			int i = 0;
			for (LineupPlayer p : match.getLineupA()) {
				// Slots are filled in lineup order, so the slot array must be at least as long as
				// the lineup. Example: 11 players and 18 slots fill slots 0 to 10 and hide 11 to
				// 17. When a lineup is null or empty, its slots' visibility is left untouched.
				holder.localPlayers[i].setText(p.getNombre());
				holder.localPlayers[i].setNumber(p.getDorsal());
				holder.localPlayers[i].setVisibility(View.VISIBLE);
				i++;
			}
			for (; i < holder.localPlayers.length; i++) {
				holder.localPlayers[i].setVisibility(View.GONE);
			}
		}

		// Visitor line up
		if (!CollectionUtils.isEmpty(match.getLineupB())) {
			int i = 0;
			for (LineupPlayer p : match.getLineupB()) {
				holder.visitorPlayers[i].setText(p.getNombre());
				holder.visitorPlayers[i].setNumber(p.getDorsal());
				holder.visitorPlayers[i].setVisibility(View.VISIBLE);
				i++;
			}
			for (; i < holder.visitorPlayers.length; i++) {
				holder.visitorPlayers[i].setVisibility(View.GONE);
			}
		}

		// Referee...
		if (TextMatcher.isBlankString(match.getReferee())) {
			holder.refereeData.setVisibility(View.GONE);
		} else {
			holder.refereeData.setVisibility(View.VISIBLE);
			holder.refereeName.setText(match.getReferee());
		}

		// Team shields

		ImageLoader localShieldLoader = ImageLoader.with(getContext());
		// Each shield uses the same placeholder while loading and on error.
		localShieldLoader.url(match.getLocalShield());
		localShieldLoader.placeholder(R.drawable.vector_bid);
		localShieldLoader.error(R.drawable.vector_bid);
		localShieldLoader.into(holder.localShield);

		ImageLoader visitorShieldLoader = ImageLoader.with(getContext());
		visitorShieldLoader.url(match.getVisitorShield());
		visitorShieldLoader.placeholder(R.drawable.vector_bid);
		visitorShieldLoader.error(R.drawable.vector_bid);
		visitorShieldLoader.into(holder.visitorShield);

		holder.localTeam.setText(match.getLocalTeamName());
		holder.visitorTeam.setText(match.getVisitorTeamName());
	}

	@Override
	public void bindDetails(CardViewHolder holder) {
		// Only the positional form runs the base match-card binding; the no-positions form expects
		// a LineUpViewHolder and fills its own team names and shields.
		if (hasPositions) {
			super.bindDetails(holder);
			bindLineupWithPositions(holder);
		} else {
			bindLineupWithoutPositions(holder);
		}
	}
}
