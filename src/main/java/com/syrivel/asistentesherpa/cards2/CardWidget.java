package com.syrivel.asistentesherpa.cards2;

import android.content.Context;

import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.db.entity.WidgetConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import pa.sher.common.concurrent.SynchronizedList;
import pa.sher.common.feedback.CodedItem;
import pa.sher.common.jobs.executor.ExecutorManager;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.sherpavoice.playback.TtsPlayer;

/**
 * Base for a widget that holds an ordered list of card presenters, reacts to watched data events
 * by reloading, and reports every change to a single listener. Identity rests only on the numeric
 * widget id.
 */
public abstract class CardWidget implements Observer, CodedItem {

	public interface WidgetListener {
		/**
		 * Card content changed
		 * 
		 * @param cardNumber
		 *            : Order of the card in the widget
		 * @param cardData
		 *            : Data associated with the card
		 */
		void cardChanged(int cardNumber, Object cardData);

		/**
		 * New cards were added
		 * 
		 * @param cardNumber
		 *            : Order of the first added card
		 * @param nb
		 *            Number of cards to be added
		 */
		void cardsAdded(int cardNumber, int nb);

		/**
		 * Data for cards changed
		 * 
		 * @param cardNumber
		 *            : Order of the first card
		 * @param nb
		 *            Number of cards for which data should be refreshed
		 * @param cardData
		 *            Data of the cards
		 */
		void cardsChanged(int cardNumber, int nb, Object cardData);

		void cardsRemoved(int cardNumber, int nb);

		/** All contents of the currentWidget have changed */
		void widgetChanged();

		/**
		 * Indicates that the widget has finished loading
		 * 
		 * @param cardsAvailable
		 *            If the widget is loaded and has cards available
		 */
		void widgetLoaded(boolean cardsAvailable);
	}

	protected final int widgetId;
	private final String code;
	private final String title;
	private boolean pending = false;

	private WidgetListener listener;
	private int startIndex;
	private final SynchronizedList<CardPresenter> cards = new SynchronizedList<>();
	private final Object lock = new Object();
	protected Context context;
	private int totalCount = 0;
	private final Set<DataManager.ItemType> watchedEvents = new HashSet<>();
	private boolean active;

	public CardWidget(Context context, int id, String title, boolean active) {
		// -1 until setStartIndex places the widget. Every position sent to the listener is offset
		// by startIndex.
		this.startIndex = -1;
		this.context = context;
		this.widgetId = id;
		// The code is the decimal text of widgetId, e.g. id 42 gives "42".
		this.code = Integer.toString(this.widgetId);
		this.title = title;
		this.active = active;
	}

	public abstract void load();

	public void setListener(WidgetListener listener) {
		// All notify methods hold this same lock while the listener runs, so swapping the listener
		// never interleaves with a callback.
		synchronized (lock) {
			this.listener = listener;
		}
	}

	/**
	 * There is no null check here. With no listener set, the call ends in the caught
	 * NullPointerException. Any NullPointerException thrown inside the listener is discarded too.
	 */
	protected final void notifyWidgetLoaded(boolean cardsAvailable) {
		synchronized (lock) {
			try {
				this.listener.widgetLoaded(cardsAvailable);
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * Returns if the card is included in the current list of cards
	 */
	protected boolean isDuplicate(CardPresenter card) {
		// A null card is never reported as a duplicate.
		if (card == null)
			return false;
		for (CardPresenter crt : getCards()) {
			// Cards are matched by entity through isSameEntity, not by presenter equality.
			if (card.isSameEntity(crt.getEntity()))
				return true;
		}
		return false;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public SynchronizedList<CardPresenter> getCards() {
		return cards;
	}

	public int getCardCount() {
		return getCards().size();
	}

	@Override
	public boolean equals(Object obj) {
		// A WidgetConfig with the same widget id also counts as equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;

		// Can be compared with a WidgetConfig as well as with other widgets
		if (obj instanceof WidgetConfig) {
			WidgetConfig other = (WidgetConfig) obj;
			if (widgetId != other.getWidgetID())
				return false;
		} else {
			if (getClass() != obj.getClass())
				return false;
			CardWidget other = (CardWidget) obj;
			if (widgetId != other.widgetId)
				return false;
		}

		return true;
	}

	public Context getContext() {
		return context;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getName() {
		return title;
	}

	protected Set<DataManager.ItemType> getWatchedEvents() {
		return watchedEvents;
	}

	@Override
	public int hashCode() {
		// Depends only on widgetId, in line with equals. For example, id 7 gives 31 * 1 + 7 = 38.
		final int prime = 31;
		int result = 1;
		result = prime * result + widgetId;
		return result;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public int getWidgetId() {
		return widgetId;
	}

	public boolean hasRealCards() {
		// Survey cards do not count. An empty list gives false.
		synchronized (cards) {
			for (CardPresenter card : getCardList()) {
				if (!(card instanceof SurveyCard))
					return true;
			}
		}
		return false;
	}

	public boolean isPending() {
		return pending;
	}

	public boolean isActive() {
		return active;
	}

	// Helpers

	public List<CardPresenter> getCardList() {
		return getCards().snapshot();
	}

	public void notifyCardChanged(int cardNumber, Object cardData) {
		synchronized (lock) {
			if (listener != null)
				listener.cardChanged(cardNumber, cardData);
		}
	}

	public void notifyCardsAdded(int cardNumber, int nb) {
		synchronized (lock) {
			try {
				if(listener!=null)
				listener.cardsAdded(cardNumber, nb);
			} catch (NullPointerException e) {
			}
		}
	}

	public void notifyCardsChanged(int from, int nb, Object cardData) {
		synchronized (lock) {
			if (listener != null)
				listener.cardsChanged(from, nb, cardData);
		}
	}

	public void notifyCardsRemoved(int cardNumber, int nb) {
		synchronized (lock) {
			try {
				if(listener!=null)
				listener.cardsRemoved(cardNumber, nb);
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * All information has changed on this widget (e.g. order). Causes all elements to be updated.
	 */
	public void notifyWidgetChanged() {
		synchronized (lock) {
			try {
				if (listener != null)
					listener.widgetChanged();
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * Calculates the best way to update the widget. Notifies through the listener with the best call.
	 * 
	 * @param newCards
	 *            New set of cards to display at the position indicated in the widget
	 */
	protected void updateCards(List<CardPresenter> newCards) {
		// Example with startIndex 10: going from 3 cards to 5 reports 2 added at 12 and 3 changed
		// from 10. Going from 5 to 2 reports 3 removed at 12 and 2 changed from 10. Added or
		// removed is always reported before changed.
		int oldSize = cards.size();

		cards.replaceAll(newCards);

		int newSize = cards.size();

		int added = Math.max(newSize - oldSize, 0);
		int removed = Math.max(oldSize - newSize, 0);
		int changed = Math.min(newSize, oldSize);

		if (added > 0) {
			notifyCardsAdded(startIndex + changed, added);
		}
		if (removed > 0) {
			notifyCardsRemoved(startIndex + changed, removed);
		}

		if (changed > 0) {
			notifyCardsChanged(startIndex, changed, null);

		}

	}

	@Override
	public void update(Observable observable, Object data) {
		// Events are ignored while a load is pending. They are not queued.
		if (isPending()) // *** If some load is pending, do not load again ***
			return;
		// The observable must pass a DataManager.ItemType. Any other non-null value fails this
		// cast.
		DataManager.ItemType itemType = (DataManager.ItemType) data;

		if (watchedEvents.contains(itemType)) {
			// The load runs on the executor, not on the notifying thread.
			BaseJsonTask<Void, Void, Void> task = new BaseJsonTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					load();
					return null;
				}
			};
			task.setActive(true);
			ExecutorManager.getInstance().executeTask(task, null);
			TtsPlayer tts = TtsPlayer.getInstance(getContext());
			// Queuing the reload does not stop speech. Only a DAILY_TTS event does, and only when
			// the current source is CARD_TTS.
			if (DataManager.ItemType.DAILY_TTS.equals(itemType)) {
				if (tts.isPlayingSource(TtsPlayer.PlaySource.CARD_TTS)) {
					tts.stop();
				}
			}
		}
	}

	public void setCards(List<CardPresenter> newCards) {
		// Replaces the cards without notifying the listener, unlike updateCards.
		synchronized (cards) {
			cards.replaceAll(newCards);
		}
	}

	/**
	 * Renumbers only the cards held now, consecutively. For example, start 4 with three cards
	 * gives 4, 5, 6. Cards set later keep their positions until this runs again.
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
		int index = startIndex;
		for (CardPresenter card : getCards()) {
			card.setPosition(index++);
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
