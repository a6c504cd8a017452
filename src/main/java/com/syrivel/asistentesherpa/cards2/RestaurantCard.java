/*
 * Presents a restaurant with its opening hours as a card. setEntity caches a joined address, and
 * resolveCardType picks the kids type for entities of topic 20. bindDetails marks the entity
 * visible, then fills the kids layout or the regular one depending on that type and the holder
 * class. The kids layout also works out from the current clock whether the restaurant is open.
 * Clicks go to the host with the card type id, and persist writes the entity back through the
 * restaurant DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.PlaceViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.Restaurant;
import com.syrivel.db.entity.TimeRange;
import com.syrivel.db.model.RestaurantWithHours;

import text.util.TextMatcher;

import pa.sher.common.events.Section;
import pa.sher.common.util.Clock;
import pa.sher.common.util.image.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Binds two layouts: the kids layout for a PlaceViewHolder, and the regular one for a
 * GenericCardHolder.
 */
public class RestaurantCard extends CardPresenter<RestaurantWithHours> {

	/**
	 * Formatted address set in setEntity and reused by both layouts.
	 */
	private String address;

	public RestaurantCard(CardActionListener host, CardWidget widget) {
		super(host, widget);
	}

	@Override
	public void persist() {
		SherpaDatabase.getInstance().getRestaurantDao().updateRestaurant(getEntity());
	}

	private void bindKidsCard(PlaceViewHolder vh, Restaurant restaurant) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Clock.currentTimeMillis());
		// Minutes since midnight plus the weekday select the applicable hour range; at 21:15,
		// nowMinutes is 1275.
		int nowMinutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
		int nowDay = calendar.get(Calendar.DAY_OF_WEEK);

		TimeRange range = getEntity().getHoursAt(nowMinutes, nowDay);

		/// NAME \\\
		StringBuilder name = new StringBuilder();
		name.append("<b>").append(restaurant.getNombre()).append("</b>");
		// The category follows the name only when no opening-hours flag will show, meaning there
		// is no range or no flag view.
		if (!TextMatcher.isBlankString(restaurant.getSherpaCategory()) && (range == null || vh.getFlag() == null)) {
			name.append(" - ");
			name.append(restaurant.getSherpaCategory());
		}
		
		vh.getName().setText(Html.fromHtml(name.toString()));

		/// ADDRESS \\\
		vh.getLocation().setText(address);
		if (vh.getDistanceIcon()!=null)
			vh.getDistanceIcon() .setImageResource(R.drawable.distance);

		if(vh.getDistance() != null)
			vh.getDistance().setText(restaurant.getDistanciaUsuario());

		/// USER IMAGE \\\
		ImageLoader avatar = ImageLoader.with(getContext());
		avatar.url(restaurant.getUrlImage());
		avatar.circleCrop();

		// The avatar view becomes visible only once the image is ready. On error it is hidden and
		// the kids placeholder is shown instead.
		avatar.addReadyCallback(() -> showAvatar(vh));
		avatar.addErrorCallback(() -> hideAvatar(vh));
		avatar.into(vh.getAvatarImage());

		/// BADGE IMAGE \\\
		ImageLoader badge = ImageLoader.with(getContext());
		badge.url(restaurant.getLogoProveedor());
		badge.hideOnFailureEnabled();
		badge.into(vh.getProviderIcon());

		/// STARS IMAGE \\\
		int calification = restaurant.getRatingNum();
		String starUrl = restaurant.getUrlRatingImgLarge();
		// A rating image URL is used except on the kids card type. Otherwise a rating from 1 to 5
		// picks a local drawable at twice the rating, so 3 uses stars[6]. Any other rating hides
		// the stars.
		if (!TextMatcher.isBlankString(starUrl) && getCardType() != CardType.CARD_RESTAURANTS_KIDS) {
			ImageLoader stars = ImageLoader.with(getContext());
			stars.url(starUrl);
			stars.hideOnFailureEnabled();
			stars.into(vh.getStarsImage());
		} else if (calification > 0 && calification <= 5) {

			vh.getStarsImage().setImageResource(vh.stars[calification * 2]);
			vh.getStarsImage().setVisibility(View.VISIBLE);
		} else {
			vh.getStarsImage().setVisibility(View.GONE);
		}

		/// REVIEWS \\\
		if (vh.getReviews() != null) {
			if (restaurant.getCountReview() > 0) {
				// One review uses the singular string and more use the plural, with the count in
				// bold; zero shows a single space.
				int textId = restaurant.getCountReview() == 1 ? R.string.bars_rating : R.string.bars_rating_plural;

				vh.getReviews().setText(
						Html.fromHtml(
								"<b>"
										.concat(String.valueOf(restaurant.getCountReview()))
										.concat("</b> ")
										.concat(getContext().getResources().getString(textId))));
			}
			else {
				vh.getReviews().setText(" ");
			}
		}
		
		/// CATEGORY \\\
		if (vh.getCategory() != null) {
			String category = getEntity().getSherpaCategory();
			if (TextUtils.isEmpty(category)) {
				vh.getCategory().setVisibility(View.GONE);
			}
			else {
				vh.getCategory().setText(category);
				vh.getCategory().setVisibility(View.VISIBLE);
			}			
		}

		/// OPENING HOURS \\\
		if (vh.getFlag() != null) {
			if (range != null) {

				vh.getFlag().setVisibility(View.VISIBLE);
				// Start and end are treated as minutes since midnight, which is how
				// formatOpenHours splits them with /60 and %60, so 1230 displays as 20:30.
				int start = range.getStartSeconds();
				int end = range.getEndSeconds();
				String timeRange = formatOpenHours(start, end);
				vh.getOpenTime().setText(timeRange);

				// A range that passes midnight has end below start. For a range of today, end
				// moves past 1440, so 1200–120 becomes 1200–1560 and 22:00 (1320) counts as open.
				// For a range from another period, start moves back a day instead, so 1200 becomes
				// -240 and 01:00 (60) falls inside -240–120.
				if (range.getPeriod() == nowDay) {
					end = end < start ? end + 1440 : end;
				} else
					start = end < start ? start - 1440 : start; // We do not modify end
				if (start <= nowMinutes && nowMinutes <= end)
					vh.getIsOpen().setText(R.string.bars_open);
				else
					vh.getIsOpen().setText(R.string.bars_closed);

			} else { //close
				// With no range for the current time, the whole flag is hidden.
				vh.getFlag().setVisibility(View.GONE);
			}
		}
	}

	private void bindProviderLogo(GenericCardHolder vh, String url) {
		ImageLoader image = ImageLoader.with(getContext());
		image.url(url);
		image.hideOnFailureEnabled();
		image.into(vh.imgProvider);
	}

	/**
	 * Binds the regular restaurants card. Does not update any property related with the business flag
	 */
	private void bindCard(GenericCardHolder vh, Restaurant restaurant) {
		vh.titleView.setText(restaurant.getNombre());
		vh.subtitleView.setText(restaurant.getDistanciaUsuario());
		if (vh.imgFooter != null) {
			vh.imgFooter.setImageResource(R.drawable.ic_pin);
			vh.imgFooter.setVisibility(View.VISIBLE);
		}

		// Empty text hides text1, so a recycled holder shows no stale description.
		if (TextUtils.isEmpty(restaurant.getTexto()))
			vh.text1.setVisibility(View.GONE);
		else {
			vh.text1.setVisibility(View.VISIBLE);
			vh.text1.setText(restaurant.getTexto());
		}

		vh.text2.setText(address);
		vh.text3.setVisibility(View.GONE);
		vh.fillCategoryIcon(2131165395);
		vh.paintImage(restaurant.getUrlImage(), R.drawable.imagen_default, isClickable());
		// paintStars receives the rating doubled, so a rating of 4 passes 8.
		vh.paintStars(restaurant.getRatingNum() * 2);

		bindProviderLogo(vh, restaurant.getLogoProveedor());
	}

	private String formatOpenHours(int start, int end) {
		Calendar startCal = Calendar.getInstance();
		// Only the hour and minute of today's calendars are set. The pattern comes from
		// bars_time_format, and the two times fill bars_opening_hours.
		startCal.set(Calendar.HOUR_OF_DAY, start / 60);
		startCal.set(Calendar.MINUTE, start % 60);
		Calendar endCal = Calendar.getInstance();
		endCal.set(Calendar.HOUR_OF_DAY, end / 60);
		endCal.set(Calendar.MINUTE, end % 60);

		// Built here rather than in the constructor: a single card gets its context after it is made.
		DateFormat timeFormat = new SimpleDateFormat(getContext().getString(R.string.bars_time_format), Locale.getDefault());
		String openTime = timeFormat.format(startCal.getTime());
		String closeTime = timeFormat.format(endCal.getTime());
		return getContext().getString(R.string.bars_opening_hours, openTime, closeTime);
	}

	private String joinAddress(String address, String city) {
		// Address "Calle Mayor 1" with city "Madrid" gives "Calle Mayor 1, Madrid". The city is
		// skipped when the address already contains it, only the city is returned when the address
		// is empty, and "" is returned when both are empty.
		if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(city) && (!address.contains(city))) {
			return address.concat(",").concat(" ").concat(city);

		}
		return TextUtils.isEmpty(address) ? TextUtils.isEmpty(city) ? "" : city : address;
	}

	@Override
	public boolean isClickable() {
		return false;
	}

	@Override
	public CardType resolveCardType() {
		if (getEntity() != null && getEntity().isOfTopic(20)) {
			return CardType.CARD_RESTAURANTS_KIDS;
		}
		return CardType.CARD_RESTAURANTS;
	}

	@Override
	public boolean onClick(View view, Section code) {
		Restaurant restaurant = getEntity();

		// Without a host or entity nothing is forwarded, yet the click is still reported as
		// handled.
		if (getHost() != null && restaurant != null) {
			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, code);
		}
		return true;
	}

	@Override
	public void setEntity(RestaurantWithHours rest) {
		super.setEntity(rest);
		// The address is computed once here and follows the entity until the next setEntity call.
		address = joinAddress(rest.getDireccion(), rest.getCiudad());
	}

	public void setRestaurantVisible(boolean visible){
		getEntity().setVisible(visible);
	}

	@Override
	public void bindDetails(CardViewHolder vh) {


		setRestaurantVisible(true);
		// The kids type with a PlaceViewHolder gets the kids layout, and any GenericCardHolder
		// gets the regular one. Other holders are left unbound, though the entity is still marked
		// visible.
		if(getCardType() == CardType.CARD_RESTAURANTS_KIDS && vh instanceof PlaceViewHolder){
			bindKidsCard((PlaceViewHolder) vh, getEntity());
		}else if (vh instanceof GenericCardHolder){
			bindCard((GenericCardHolder) vh, getEntity());
		}
	}
	/**
	 * The kids placeholder is always toggled opposite to the avatar, so exactly one of them shows
	 * on the kids card.
	 */
	private void showAvatar(PlaceViewHolder vh){
		vh.getAvatarImage().setVisibility(View.VISIBLE);
		if(getCardType().equals(CardType.CARD_RESTAURANTS_KIDS)){
			vh.setDefaultImageKidsVisibility(View.GONE);
		}
	}

	private void hideAvatar(PlaceViewHolder vh){
		vh.getAvatarImage().setVisibility(View.GONE);
		if(getCardType().equals(CardType.CARD_RESTAURANTS_KIDS)){
			vh.setDefaultImageKidsVisibility(View.VISIBLE);
		}
	}


}
