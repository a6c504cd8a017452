/*
 * Presents a home demo entry as a temperature, wifi or energy card, forwards clicks to the host
 * and loads its background image with rounded corners and centre crop. persist inserts the entity
 * through the demo DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.BackgroundCardHolder;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.HomeDemo;

import pa.sher.common.events.Section;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;
import text.util.TextMatcher;

/**
 * Presenter/Binder for the home demo card.
 */
public class HomeDemoCard extends CardPresenter<HomeDemo> {

	public HomeDemoCard(CardActionListener host, CardWidget parentLayout) {
		super(host, parentLayout);
	}

  @Override public void persist() {
    SherpaDatabase.getInstance().getDemoDao().insertHome(getEntity());
  }

	@Override public CardType resolveCardType() {
		HomeDemo demo = getEntity();
		// Any type other than TEMPERATURE or WIFI gets the energy card.
		switch (demo.getType()) {
			case TEMPERATURE:
				return CardType.CARD_HOME_TEMPERATURE;
			case WIFI:
				return CardType.CARD_HOME_WIFI;
			default:
				return CardType.CARD_HOME_ENERGY;
		}
	}

	@Override public boolean onClick(View v, Section destination) {
		// A click with no host or entity is still reported as handled, with no action.
		if (getHost() != null && getEntity() != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), v, destination);
		}
		return true;
	}
	@Override public void bindDetails(CardViewHolder holder) {
		BackgroundCardHolder vh = (BackgroundCardHolder) holder;

		// With a blank URL or no background view, the image view keeps whatever it already shows.
		if (!TextMatcher.isBlankString(getEntity().getImageURL()) && vh.backGroundImage != null) {
			ImageLoader loader = ImageLoader.with(getContext());
			loader.url(getEntity().getImageURL());
			loader.roundedCorners(CropMode.ALL);
			loader.centerCropEnabled();
			loader.into(vh.backGroundImage);
		}
	}
}
