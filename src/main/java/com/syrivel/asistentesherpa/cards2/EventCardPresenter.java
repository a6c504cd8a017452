/*
 * Presents an event entity either as a kids card or as a standard card, chosen by whether the
 * event has topic 20. bindDetails dispatches on the resolved card type. The kids path casts to
 * EventCardHolder and fills type, time, place, price, avatar, age and a category icon whose
 * display depends on screen width. The standard path casts to GenericCardHolder and fills title,
 * price, date, category and place, hiding each blank text. Both paths mark the entity visible,
 * only kids cards are clickable, and persist writes the entity through the concert DAO.
 */
package com.syrivel.asistentesherpa.cards2;

import android.app.Activity;
import android.graphics.Point;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.asistentesherpa.util.CardType;
import com.syrivel.asistentesherpa.viewholder.CardViewHolder;
import com.syrivel.asistentesherpa.viewholder.EventCardHolder;
import com.syrivel.asistentesherpa.viewholder.LeftRoundedCardViewHolder;
import com.syrivel.asistentesherpa.viewholder.GenericCardHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.EventEntity;

import text.util.TextMatcher;

import pa.sher.common.events.Section;
import pa.sher.common.ui.util.DimensionUtils;
import pa.sher.common.util.image.ImageLoader;

/**
 * Presents an EventEntity as a kids event card bound through EventCardHolder, or as a standard
 * card bound through GenericCardHolder.
 */
public class EventCardPresenter extends CardPresenter<EventEntity> {

	public EventCardPresenter(CardActionListener ha, CardWidget v) {
		super(ha, v);
	}

	@Override
	public CardType resolveCardType() {
		// Type is determined by event topic.
		if (getEntity() != null && getEntity().isOfTopic(20)) {
			return CardType.CARD_EVENTS_KIDS;
		} else {
			return CardType.CARD_EVENTS;
		}
	}

	public void setEntityVisible(boolean visible) {
		// A null entity is ignored.
		EventEntity ev = getEntity();
		if (ev != null) {
			ev.setVisible(visible);
		}
	}

	private void loadAvatarImage(EventCardHolder holder) {
		EventEntity event = getEntity();
		// The avatar is circle-cropped and its view is hidden if the load fails; the entity must
		// be non-null, which bindKidsCard checks before calling this.
		ImageLoader loader = ImageLoader.with(holder.itemView.getContext());
		loader.url(event.getImageUrl());
		loader.circleCrop();
		loader.hideOnFailureEnabled();
		loader.into(holder.getAvatarImage());
	}

	private void loadCategoryIcon(EventEntity entity, ImageView view) {
		ImageLoader loader = ImageLoader.with(view.getContext());
		loader.url(entity.getCategoryIcon());
		loader.circleCrop();
		loader.hideOnFailureEnabled();
		loader.into(view);
	}

	private void bindStandardCard(CardViewHolder h) {
		EventEntity ev = getEntity();

		// The entity is marked visible on every bind of the standard card, as on the kids path.
		setEntityVisible(true);

		// This cast needs a GenericCardHolder for every non-kids card type; any other holder throws
		// ClassCastException.
		GenericCardHolder holder = (GenericCardHolder) h;

		// Each text below sets its own visibility in both branches, so a reused holder shows no
		// text left from an earlier binding.
		holder.hideNonGenericViews();

		holder.titleView.setText(ev.getName());

		if (TextMatcher.isBlankString(ev.getPrice())) {
			holder.subtitleView.setVisibility(View.GONE);
		} else {
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setText(ev.getPrice());
		}

		if (TextMatcher.isBlankString(ev.getDateString())) {
			holder.text1.setVisibility(View.GONE);
		} else {
			holder.text1.setVisibility(View.VISIBLE);
			// The line is shown only when getDateString is non-blank, and it is rendered bold
			// through HTML: day "Sat" and date "12 Oct" become a bold "Sat, 12 Oct". getDayShort
			// is not checked, so a null day appears as the text "null".
			holder.text1.setText(Html.fromHtml("<b>" + ev.getDayShort() + ", " + ev.getDateString() + "</b>"));
		}

		if (TextMatcher.isBlankString(ev.getCategoryName())) {
			holder.text2.setVisibility(View.GONE);
		} else {
			holder.text2.setVisibility(View.VISIBLE);
			holder.text2.setText(ev.getCategoryName());
		}

		if (TextMatcher.isBlankString(ev.getPlace())) {
			holder.text3.setVisibility(View.GONE);
		} else {
			holder.text3.setVisibility(View.VISIBLE);
			holder.text3.setText(ev.getPlace());
		}

		// The image falls back to the events info drawable; isClickable is always false on this
		// path because only kids cards are clickable.
		holder.paintImage(ev.getImageUrl(), R.drawable.vector_info_events, isClickable());

		// Only the left-rounded holder variant gets the category icon loaded.
		if (holder instanceof LeftRoundedCardViewHolder) {
			loadCategoryIcon(ev, holder.categoryIcon);
		}
	}

	private void bindPrice(EventCardHolder holder) {

		EventEntity event = getEntity();

		// Free events show the price, if any, in the yellow text and hide the grey one; paid
		// events do the reverse, but only when the holder has a grey text view.
		if (event.isFreeEvent()) {
			if (TextMatcher.isBlankString(event.getPrice())) {
				holder.getBottomTextYellow().setVisibility(View.GONE);
			} else {
				holder.getBottomTextYellow().setText(event.getPrice());
				holder.getBottomTextYellow().setVisibility(View.VISIBLE);
			}
			holder.getBottomTextGrey().setVisibility(View.GONE);

		}
		else {
			if (holder.getBottomTextGrey() != null) {
				if (TextMatcher.isBlankString(event.getPrice())) {
					holder.getBottomTextGrey().setVisibility(View.GONE);
				} else {
					holder.getBottomTextGrey().setText(event.getPrice());
					holder.getBottomTextGrey().setVisibility(View.VISIBLE);
				}
				holder.getBottomTextYellow().setVisibility(View.GONE);
			}
		}
	}

	private void bindKidsCard(CardViewHolder h) {

		EventCardHolder holder = (EventCardHolder) h;
		EventEntity event = getEntity();

		if (event == null) {
			return;
		}

		event.setVisible(true);

		if (holder.getInfoCard() != null) {
			holder.getInfoCard().setVisibility(View.VISIBLE);
		}

		holder.getTitleView().setText(event.getName());

		bindType(holder);

		bindTime(holder);

		bindPlace(holder);

		bindPrice(holder);

		loadAvatarImage(holder);

		if (holder.getAge() != null) {
			holder.getAge().setText(event.getAge());
		}

		holder.getTypeTitle().setText(event.getDayShort());

		// The screen-width check needs an Activity context; with any other context the category
		// icon is neither loaded nor hidden and keeps its previous state.
		if (getContext() instanceof Activity) {
			Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
			Point size = new Point();
			// size.x is the display width in pixels: with both an icon and an image present, a
			// width of 540 hides the icon, while 720 loads it.
			display.getSize(size);
			// On narrow screens the category icon is hidden when there is also an image.
			if (size.x < 600 && !TextMatcher.isBlankString(event.getCategoryIcon()) && !TextMatcher.isBlankString(event.getImageUrl())) {
				holder.getCategoryIcon().setVisibility(View.GONE);
			} else {
				loadCategoryIcon(event, holder.getCategoryIcon());
			}
		}
	}

	private void bindPlace(EventCardHolder holder) {

		EventEntity event = getEntity();

		if (!TextMatcher.isBlankString(event.getPlace())) {

			holder.getPlace().setVisibility(View.VISIBLE);
			holder.getPlace().setText(event.getPlace());

			// The cast assumes the place view's layout params support margins.
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.getPlace().getLayoutParams();

			if (TextMatcher.isBlankString(event.getPrice())) {
				params.rightMargin = 0;
			} else {
				// When the event has a price, 50 dp is reserved on the right of the place text;
				// with no price the margin is 0 so the place can use the full width.
				params.rightMargin = DimensionUtils.dpToPx(getContext(), 50);
			}

			// The params are set back so the changed margin is applied.
			holder.getPlace().setLayoutParams(params);

		} else {

			holder.getPlace().setVisibility(View.GONE);
		}
	}

	private void bindTime(EventCardHolder holder) {

		EventEntity event = getEntity();

		String time = null;

		// Kids cards use the short date form and other types the full date; bindTime is only
		// reached from the kids path.
		if (getCardType() == CardType.CARD_EVENTS_KIDS) {
			time = event.getDateStringShort();
		} else {
			time = event.getDateString();
		}

		if (!TextMatcher.isBlankString(time)) {

			holder.getTimeView().setVisibility(View.VISIBLE);
			holder.getTimeView().setText(time);

		} else {

			holder.getTimeView().setVisibility(View.GONE);
		}
	}

	private void bindType(EventCardHolder holder) {

		EventEntity event = getEntity();

		if (!TextMatcher.isBlankString(event.getCategoryName())) {

			holder.getTypeView().setVisibility(View.VISIBLE);
			holder.getTypeView().setText(event.getCategoryName());

		} else {

			holder.getTypeView().setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onClick(View view, Section section) {
		EventEntity event = getEntity();
		// Forwarding needs a host, an entity, and a non-null external id and name; the click is
		// reported as handled either way.
		if (getHost() != null && event != null && event.getExternalId() != null && event.getName() != null) {

			getHost().onCardAction(Integer.toString(getCardType().getId()), getEntity(), view, section);
		}
		return true;
	}

	@Override
	public void bindDetails(CardViewHolder h) {
		// The card type chooses both the binding path and the holder class that the cast inside it
		// expects.
		if (getCardType() == CardType.CARD_EVENTS_KIDS) {
			bindKidsCard(h);
		} else {
			bindStandardCard(h);
		}
	}

	@Override
	public void persist() {
		SherpaDatabase sdb = SherpaDatabase.getInstance();
		sdb.getConcertDao().updateConcert(getEntity());
	}

	@Override
	public boolean isClickable() {
		// Only kids cards are clickable; standard cards pass false to paintImage.
		return getCardType().equals(CardType.CARD_EVENTS_KIDS);
	}

}
