/*
 * Drives a demo car card whose entity type selects one of four card types. It binds a background
 * image in blurred and plain forms and shows a temperature readout. Up and down buttons change the
 * entity's temperature in half-degree steps, write it to the database through persist, and redraw
 * the value. Clicks go to the host with the card type id as the action key.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.WeatherViewHolder3;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CarDemo;

import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class CarDemoCard extends CardPresenter<CarDemo> {

	public CarDemoCard(CardActionListener host, CardWidget view) {
		super(host, view);
	}

	/**
	 * Formats the value with one decimal followed by the degree-like sign. String.format uses the
	 * default locale, so the decimal separator follows it, as in 21.5 or 21,5.
	 */
	private void showTemperature(TextView view, float temp) {
		view.setText(String.format("%.1f\u00ba", temp));
	}

	@Override
	public void persist() {
		SherpaDatabase.getInstance().getDemoDao().insertCar(getEntity());
	}

	@Override
	public CardType resolveCardType() {

		CarDemo card = getEntity();

		// Any type other than CHARGE, CLIMA or CONTROL falls through to the location card.
		switch (card.getType()) {
			case CHARGE :
				return CardType.CARD_CAR_CHARGE;

			case CLIMA :
				return CardType.CARD_CAR_CLIMA;

			case CONTROL :
				return CardType.CARD_CAR_CONTROL;

			default :
				return CardType.CARD_CAR_LOCATION;
		}
	}

	@Override
	public boolean onClick(View view, Section section) {

		if (getHost() != null && getEntity() != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}

		return true;
	}

	@Override
	public void bindDetails(CardViewHolder viewHolder) {

		WeatherViewHolder3 holder = (WeatherViewHolder3)viewHolder;
		
		if (!TextMatcher.isBlankString(getEntity().getImageURL())) {
			
			// The screen size in pixels becomes the override size for the blurred copy, so it
			// fills the display.
			int width = getContext().getResources().getDisplayMetrics().widthPixels;
			int height = getContext().getResources().getDisplayMetrics().heightPixels;
	
			if (holder.blurredBackGroundImage != null) {
				ImageLoader imageLoader = ImageLoader.with(getContext());
				imageLoader.url(getEntity().getImageURL());
				imageLoader.blur();
				imageLoader.roundedCorners(CropMode.ALL);
				imageLoader.override(width, height);
				imageLoader.centerCropEnabled();
				imageLoader.into(holder.blurredBackGroundImage);
			}
	
			if (holder.backGroundImage != null) {
				ImageLoader imageLoader = ImageLoader.with(getContext());
				imageLoader.url(getEntity().getImageURL());
				imageLoader.roundedCorners(CropMode.ALL);
				imageLoader.centerCropEnabled();
				imageLoader.into(holder.backGroundImage);
			}
		}

		// The buttons are wired only when the temperature view exists, because their handlers
		// redraw it. Each bind sets new listeners, which replace the earlier ones on a reused
		// holder.
		if (holder.temp != null) {
			showTemperature(holder.temp, getEntity().getTemp());

			if (holder.temp_up != null) {
				holder.temp_up.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// The value is widened to double, shifted by 0.5 and narrowed back. For
						// example, 21.0 becomes 21.5, is stored on the entity, is saved through
						// insertCar and then redisplays as 21.5.
						double temp = (double) getEntity().getTemp();
						temp += 0.5d;
						getEntity().setTemp((float) temp);

						persist();

						showTemperature(holder.temp, getEntity().getTemp());
					}
				});
			}

			if (holder.temp_down != null) {
				holder.temp_down.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						double temp = (double) getEntity().getTemp();
						temp -= 0.5d;
						getEntity().setTemp((float) temp);
						persist();

						showTemperature(holder.temp, getEntity().getTemp());
					}
				});
			}
		}
	}

	@Override
	public boolean isActive() {

		// The clima card always reports itself inactive; every other car card defers to the base
		// rule.
		if (CardType.CARD_CAR_CLIMA.equals(getCardType())) {
			return false;
		} else {
			return super.isActive();
		}
	}
}
