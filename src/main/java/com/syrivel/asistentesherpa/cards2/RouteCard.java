/*
 * Binds a route card to one of two holder kinds. A TrafficViewHolder gets a compact summary. A
 * CommuteViewHolder gets the full layout with background images, a traffic colour dot, a transport
 * icon, departure details, extra text and weather. bindDetails chooses by holder type,
 * resolveCardType picks the option variant when the route has extra text, and persist updates the
 * route row through the route DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.CommuteViewHolder;
import com.syrivel.asistentesherpa.viewholder.TrafficViewHolder;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardIcons;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Route;

import text.util.StringHelper;
import text.util.TextMatcher;
import pa.sher.common.events.Section;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.FileLogger;
import pa.sher.common.util.FontLoader;
import pa.sher.common.util.image.CropMode;
import pa.sher.common.util.image.ImageLoader;

public class RouteCard extends CardPresenter<Route> {

	public RouteCard(CardActionListener host, CardWidget view) {
		super(host, view);
	}

	/**
	 * Compact layout: the location is the title, the traffic status is the subtitle and the city
	 * goes in text3 after " | ". Duration and departure go in text1 and text2 with a fixed font,
	 * for example the duration followed by its unit.
	 */
	private void bindSimpleHolder(TrafficViewHolder holder) {

		holder.hideNonGenericViews();

		Route route = getEntity();
		holder.titleView.setText(route.getLocation());

		// The traffic status may contain HTML markup. Null becomes empty before parsing, and the
		// parsed result is flattened to plain text.
		String subtitle = String.valueOf(Html.fromHtml(StringHelper.nullToEmpty(route.getTrafficStatus())));

		if (!TextMatcher.isBlankString(route.getCity())) {
			holder.text3.setText(" | " + route.getCity());
			holder.text3.setVisibility(View.VISIBLE);
		} else {
			holder.text3.setVisibility(View.GONE);
		}

		holder.subtitleView.setText(subtitle);

		Context context = holder.itemView.getContext();

		holder.text1.setTypeface(FontLoader.loadByPath(context, "fonts/AvenirNextLTPro-Demi.otf"));
		holder.text2.setTypeface(FontLoader.loadByPath(context, "fonts/AvenirNextLTPro-Demi.otf"));

		holder.text1.setText(String.format("%s %s", route.getDuration(), route.getDurationUnit()));
		holder.text2.setText(String.format("%s %s", route.getDepartTime(), route.getDepartText()));

		// The cast requires the traffic dot's background to be a GradientDrawable. Its fill takes
		// the route's colour string, and a blank or unparseable colour hides the dot instead of
		// keeping a previous colour.
		if (holder.traffic_img != null) {
			holder.traffic_img.setVisibility(View.VISIBLE);
			GradientDrawable backgroundGradient = (GradientDrawable)holder.traffic_img.getBackground();
			if (!TextMatcher.isBlankString(route.getTrafficColor())) {

				// ojo!! no hay seguridad que el color recibido sea un color correcto
				try {
					backgroundGradient.setColor(Color.parseColor(route.getTrafficColor()));
				} catch (IllegalArgumentException iae) {
					FileLogger.logErrorWithException("Received bad color string", iae);
					holder.traffic_img.setVisibility(View.GONE);
				}
			} else {
				holder.traffic_img.setVisibility(View.GONE);
			}
		}

		holder.defaultImage.setImageResource(R.drawable.background);
		// A default background is set first. paintImage then receives the route image, the
		// fallback resource and whether the card is clickable.
		holder.paintImage(route.getBackgroundImage(), R.drawable.background, isClickable());
	}

	/**
	 * Full layout. Each optional view is checked for null because the holder may not contain it.
	 */
	private void bindFullHolder(CommuteViewHolder holder) {

		int width = getContext().getResources().getDisplayMetrics().widthPixels;
		int height = getContext().getResources().getDisplayMetrics().heightPixels;

		// A final reference lets the error lambda below reach the holder.
		final CommuteViewHolder holderView = holder;

		Route route = getEntity();

		if (!TextMatcher.isBlankString(getEntity().getBackgroundImage())) {

			if (holder.background_blur != null) {
				ImageLoader imageLoader = ImageLoader.with(holder.background_blur.getContext());
				imageLoader.url(getEntity().getBackgroundImage());
				imageLoader.blur();
				imageLoader.roundedCorners(CropMode.ALL);
				imageLoader.override(width, height);
				imageLoader.centerCropEnabled();
				imageLoader.into(holder.background_blur);
			}

			ImageLoader imageLoader = ImageLoader.with(getContext());
			imageLoader.url(getEntity().getBackgroundImage());
			imageLoader.roundedCorners(CropMode.ALL);
			imageLoader.centerCropEnabled();
			// On a load failure the main image hides, and the callback clears the blurred copy so
			// no stale blur remains behind it.
			imageLoader.hideOnFailureEnabled();
			imageLoader.addErrorCallback(() -> {
				if (holderView.background_blur != null) {
					holderView.background_blur.setImageBitmap(null);
				}
			});
			imageLoader.into(holder.background_image);

		} else {
			// Without an image URL, the plain image is hidden and the blurred copy is cleared, so
			// a recycled holder does not show the previous route's pictures.
			holder.background_image.setVisibility(View.GONE);

			if (holder.background_blur != null) {
				holder.background_blur.setImageBitmap(null);
			}
		}

		if (holder.background_image_copyright != null) {
			if (!TextMatcher.isBlankString(getEntity().getBackgroundImageCopyright())) {
				holder.background_image_copyright.setText(getEntity().getBackgroundImageCopyright());
				holder.background_image_copyright.setVisibility(View.VISIBLE);
			} else {
				holder.background_image_copyright.setVisibility(View.GONE);
			}
		}

		if (holder.location != null) {
			holder.location.setText(getEntity().getLocation());
		}

		if (holder.traffic_img != null) {
			holder.traffic_img.setVisibility(View.VISIBLE);
			GradientDrawable backgroundGradient = (GradientDrawable)holder.traffic_img.getBackground();
			if (!TextMatcher.isBlankString(route.getTrafficColor())) {
				try {
					backgroundGradient.setColor(Color.parseColor(route.getTrafficColor()));
				} catch (IllegalArgumentException iae) {
					FileLogger.logErrorWithException("Received bad color string", iae);
					holder.traffic_img.setVisibility(View.GONE);
				}
			} else {
				holder.traffic_img.setVisibility(View.GONE);
			}
		}

		if (holder.traffic_status != null) {
			holder.traffic_status.setText(Html.fromHtml(StringHelper.nullToEmpty(route.getTrafficStatus())));
		}

		if (holder.city != null) {
			if (!TextMatcher.isBlankString(route.getCity())) {
				// The city gets the " | " separator only when present, so Madrid shows as " |
				// Madrid"; otherwise the view is cleared.
				holder.city.setText(" | " + route.getCity());
			} else {
				holder.city.setText("");
			}
		}

		if (holder.duration_image != null) {

			int resourceId;
			// Bus and train share the shuttle icon, taxi and car share the car icon, walking has
			// its own, and any other transport gets the generic icon.
			switch (route.getTransport()) {
				case BUS:
				case TRAIN:
					resourceId = R.drawable.time_shuttle_v4;
					break;

				case TAXI:
				case CAR:
					resourceId = R.drawable.time_car_v4;
					break;

				case WALK:
					resourceId = R.drawable.time_walking_v4;
					break;

				default:
					resourceId = R.drawable.time_generic_v4;
					break;
			}

			holder.duration_image.setImageResource(resourceId);

			// duration_time and duration_unit are used only inside this check, so they are
			// expected whenever duration_image exists.
			holder.duration_time.setText(route.getDuration());
			holder.duration_unit.setText(route.getDurationUnit());
		}

		if (holder.depart_image != null) {

			// Departure time, text and icon appear or disappear together, keyed on the departure
			// time alone.
			if (!TextMatcher.isBlankString(route.getDepartTime())) {
				holder.depart_time.setVisibility(View.VISIBLE);
				holder.depart_time.setText(route.getDepartTime());

				holder.depart_text.setVisibility(View.VISIBLE);
				holder.depart_text.setText(route.getDepartText());

				holder.depart_image.setVisibility(View.VISIBLE);
			} else {
				holder.depart_time.setVisibility(View.GONE);
				holder.depart_text.setVisibility(View.GONE);
				holder.depart_image.setVisibility(View.GONE);
			}
		}

		if (holder.extra != null) {
			holder.extra.setText(route.getExtra());
		}

		if (holder.temperature != null) {
			holder.temperature.setText(route.getTemperature());
		}
		if (holder.weather != null) {
			String weatherImage = route.getWeatherImageIcon();
			// The weather icon name is resolved to a drawable through CardIcons.
			holder.weather.setImageDrawable(CardIcons.getCardDrawable(holder.itemView.getContext(),weatherImage));
		}

		// The define-location prompt is hidden on every bound route.
		if (holder.define_location_image != null) {
			holder.define_location_image.setVisibility(View.GONE);
		}
		if (holder.define_location_text != null) {
			holder.define_location_text.setVisibility(View.GONE);
		}
	}

	@Override
	public void persist() {
		SherpaDatabase.getInstance().getRouteDao().update(getEntity());
	}

	@Override
	public CardType resolveCardType() {
		// Non-blank extra text switches the card to the option type.
		if (!TextMatcher.isBlankString(getEntity().getExtra()))
			return CardType.CARD_ROUTES_OPTION;

		return CardType.CARD_ROUTES;
	}

	@Override
	public boolean onClick(View view, Section section) {

		// Demo routes never forward clicks, and the click is reported as handled in every case.
		if (!getEntity().isDemo() && getHost() != null && getEntity() != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}

		return true;
	}

	@Override
	public void bindDetails(CardViewHolder holder) {

		// The commute holder is checked first. Any other holder type is left unbound.
		if (holder instanceof CommuteViewHolder) {
			bindFullHolder((CommuteViewHolder)holder);
		} else if (holder instanceof TrafficViewHolder) {
			bindSimpleHolder((TrafficViewHolder)holder);
		}
	}

}
