/*
 * Shows a bounded list of cards for one configured widget. load() marks the widget pending and
 * asks the WidgetCardFactory for cards. onCardsLoaded drops cards that have no entity or are
 * hidden, caps the rest at the limit, and replaces the card list only when content or size
 * changed. It then reports that loading finished and clears the pending flag. The title and "view
 * more" rows are tinted with the widget's configured color, and tapping "view more" posts a
 * LabeledFlag with the widget code once the press animation ends.
 */
package com.syrivel.asistentesherpa.cards2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syrivel.asistentesherpa.R;
import com.syrivel.asistentesherpa.viewholder.MoreViewHolder;
import com.syrivel.asistentesherpa.viewholder.TitleViewHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.entity.WidgetConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import text.util.TextMatcher;
import org.greenrobot.eventbus.EventBus;
import pa.sher.common.analytics.Tracker2;
import pa.sher.common.animation.PressEffect;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.model.LabeledFlag;
import pa.sher.common.ui.util.AnimationCallback;
import pa.sher.common.ui.util.ViewAnimations;

public class CardListWidget extends CardWidget implements WidgetCardFactory.CardsListener {

	/**
	 * No cap by default; setLimit bounds how many cards onCardsLoaded keeps.
	 */
	private int limit = Integer.MAX_VALUE;
	private WidgetCardFactory presenter;
	private boolean refreshing = false;
	private int liveValue;
	private int defaultValue;
	private String filterKey;
	private int tintColor;

	public CardListWidget(Context context, WidgetCardFactory presenter, int id, String title, boolean active) {
		super(context, id, title, active);
		this.presenter = presenter;
		this.refreshing = true;
		loadTint();
	}

	/**
	 * The total count becomes liveValue when any kept card is selected, and defaultValue
	 * otherwise, including for an empty list.
	 */
	private void updateTotalCount(List<CardPresenter> cards) {
		boolean isLive = false;
		for (CardPresenter item : cards) {
			if (item.isSelected()) {
				isLive = true;
				break;
			}
		}
		if (isLive) {
			setTotalCount(liveValue);
		} else {
			setTotalCount(defaultValue);
		}
	}

	private void onMoreClick(MoreViewHolder vh, final View v) {
		// Disabling the view for a moment keeps a quick second tap from starting another animation
		// and event.
		ViewAnimations.disableTemporarily(v);

		Tracker2.getInstance().registerNewEvent(AnalyticsEvent.CLICK_SEE_MORE, null, String.valueOf(getWidgetId()), null, 0, null);
		PressEffect.press(vh.itemView, new AnimationCallback() {

			@Override
			public void onAnimationStart() {
			}

			@Override
			public void onAnimationEnd() {
				// The flag is posted only after the press animation ends, so the effect is seen
				// before anything reacts to it.
				EventBus.getDefault().post(new LabeledFlag(getCode(), true));
			}
		});
	}

	/**
	 * Only the "isLive" key has an effect; a blank or any other key leaves the total count
	 * unchanged.
	 */
	protected void applyFilter(List<CardPresenter> keptCards) {
		if (!TextMatcher.isBlankString(filterKey)) {
			switch (filterKey) {
			case "isLive":
				updateTotalCount(keptCards);
				break;
			default:
				break;
			}
		}
	}

	public void bindMore(MoreViewHolder vh) {
		final TextView moreText = vh.moreView;
		final View moreClick = vh.moreClick;

		String text = context.getResources().getString(R.string.social_view_more, getTitle());

		moreText.setText(text);
		moreText.setTextColor(tintColor);

		moreClick.setOnClickListener((v) -> {onMoreClick(vh, v);});

		// Only the click area reacts; the text's own listener is cleared so taps on it do nothing
		// separate.
		moreText.setOnClickListener(null);
		Drawable background = vh.moreImg.getBackground();
		// mutate() gives this view its own drawable state, so the tint does not recolor other
		// views that share the same background.
		androidx.core.graphics.drawable.DrawableCompat.setTint(background.mutate(), tintColor);
	}

	public void bindTitle(TitleViewHolder vh) {
		vh.title.setText(getTitle());
		vh.title.setTextColor(tintColor);
	}

	public WidgetCardFactory getPresenter() {
		return presenter;
	}

	public int getLimit() {
		return limit;
	}

	/**
	 * Starts from the app's primary color and overrides it with the stored widget color, for
	 * example "#FF8800". An unparsable value is logged and the primary color is kept. This runs a
	 * database query, and the constructor calls it.
	 */
	public void loadTint() {
		tintColor = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);

		WidgetConfig config = SherpaDatabase.getInstance().getWidgetDao().getWidget(getWidgetId());

		if (config != null && config.getColor() != null) {
			try {
				tintColor = Color.parseColor(config.getColor());
			} catch (Exception e) {
				timber.log.Timber.e(e, "Tint widget parse color problem id=%s", getWidgetId());
			}
		}
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void onCardsLoaded(List<CardPresenter> cards) {

		boolean changed = false;

		int count = 0;
		List<CardPresenter> keptCards = new ArrayList<CardPresenter>();

		// count rises after every iteration, but a dropped card decrements it first, so it counts
		// only kept cards. With limit 3 and cards [hidden, B, C, D, E], the loop keeps B, C and D.
		for (Iterator<CardPresenter> cardIterator = cards.iterator(); cardIterator.hasNext() && count < getLimit(); count++) {
			CardPresenter card = cardIterator.next();

			SherpaItem entity = card.getEntity();

			// Cards with no entity, or whose entity the hidden-information DAO already holds, are dropped.
			boolean hidden = entity != null && SherpaDatabase.getInstance().getLegacyHiddenInformationDao().isHidden(entity.getInformationType(), entity.getPrimaryId(), entity.getSecondaryId());

			if (entity == null || hidden) {
				--count;
				continue;
			}

			// A kept card whose entity is already in the current list does not count as a change
			// by itself.
			boolean duplicate = isDuplicate(card);

			keptCards.add(card);

			if (!duplicate) {
				changed = true;
			}
		}

		applyFilter(keptCards);

		// If something changed (add or remove cards) update the widget and renotify
		if (changed || getCardCount() != keptCards.size()) {

			// updateCards replaces the list and sends add, remove and change notifications derived
			// from the old and new sizes.
			updateCards(keptCards);

			Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_DATA, null, String.valueOf(getWidgetId()), null, 0, null);
		}

		// This runs after every load, even with no changes, so listeners always learn that loading
		// finished. Clearing pending lets the next load() or observer update proceed.
		notifyWidgetLoaded(getCardCount() > 0);
		setPending(false);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Because of this exact-class check, a CardListWidget never equals a WidgetConfig,
		// although the parent equals accepts one.
		if (CardListWidget.class != obj.getClass())
			return false;
		CardListWidget other = (CardListWidget) obj;
		return widgetId == other.widgetId;
	}

	@Override
	public void load() {
		// A load already in flight makes this a no-op; onCardsLoaded clears the flag.
		if (isPending())
			return;

		refreshing = false;
		setPending(true);
		// The widget is passed both as the target to fill and as the CardsListener that receives
		// onCardsLoaded.
		presenter.load(this, this, false, refreshing);
	}
}
