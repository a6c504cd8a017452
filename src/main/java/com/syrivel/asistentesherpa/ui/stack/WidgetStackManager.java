/*
 * Keeps one shared, ordered list of card stacks in step with the stack configurations held by
 * DataManager, and tells registered listeners when what they show should be redrawn. Each
 * DataManager notification triggers reloadWidgets, which on a background thread creates, refreshes
 * or drops CardListWidget stacks to match the configuration and loads their cards. Listeners are
 * notified after a reload if any stack's cards were replaced, and also whenever a stack reports a
 * card or widget change through cardObserver. fillCardList then flattens the stacks into adapter
 * rows. widgetListeners and widgetStacks are each guarded by locking the list itself.
 */
package com.syrivel.asistentesherpa.ui.stack;

import android.content.Context;
import android.os.AsyncTask;

import com.syrivel.asistentesherpa.cards.CardAdapter;
import com.syrivel.asistentesherpa.cards2.CardListWidget;
import com.syrivel.asistentesherpa.cards2.CardPresenter;
import com.syrivel.asistentesherpa.cards2.CardWidget;
import com.syrivel.asistentesherpa.cards2.SurveyCard;
import com.syrivel.asistentesherpa.cards2.WidgetCardFactory;
import com.syrivel.asistentesherpa.db.manager.DataManager;
import com.syrivel.asistentesherpa.util.CardActionListener;
import com.syrivel.db.base.SherpaItem;
import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.model.CardsWidget;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

import pa.sher.common.analytics.Tracker2;
import pa.sher.common.concurrent.SynchronizedList;
import pa.sher.common.events.AnalyticsEvent;
import pa.sher.common.feedback.CodedItem;

public class WidgetStackManager {
    private static WidgetStackManager instance;
    /**
     * Read only through the snapshot taken in notifyWidgetsChanged; every add and remove locks
     * this list.
     */
    private List<WidgetsChangeListener> widgetListeners = new LinkedList<>();
    /**
     * Ordered by ascending total card count after each reload; every read and write locks this
     * list.
     */
    private List<CardListWidget> widgetStacks = new LinkedList<>();
    private DataManager dataManager;

    /**
     * Attached to every stack created in reloadWidgets; each event, whatever its position or
     * payload, becomes one full widgetsChanged notification.
     */
    private CardWidget.WidgetListener cardObserver = new CardWidget.WidgetListener() {
        @Override
        public void cardChanged(int position, Object payload) {
            notifyWidgetsChanged();
        }

        @Override
        public void cardsAdded(int itemCount, int position) {
            notifyWidgetsChanged();
        }

        @Override
        public void cardsChanged(int itemCount, int position, Object payload) {
            notifyWidgetsChanged();
        }

        @Override
        public void cardsRemoved(int itemCount, int position) {
            notifyWidgetsChanged();
        }

        @Override
        public void widgetChanged() {
            notifyWidgetsChanged();
        }

        @Override
        public void widgetLoaded(boolean result) {
            notifyWidgetsChanged();
        }

    };

    /**
     * Registered with DataManager in the constructor.
     */
    private Observer dataObserver = (o, arg) -> onDataChanged(o, arg);
    private CardActionListener actionListener;

    /**
     * Compares the two lists position by position using the entities' equals. A null list or a
     * null entity always counts as a change. Example: entities [A, B] against [A, C] differ at
     * index 1 and return true, while [A, B] against [A, B] returns false.
     */
    private boolean cardsDiffer(List<CardPresenter> currentCards, List<CardPresenter> newCards) {
        if (currentCards == null || newCards == null) {
            return true;
        }

        if (currentCards.size() != newCards.size()) {
            return true;
        }

        for (int i = 0; i < currentCards.size(); i++) {
            SherpaItem current = currentCards.get(i).getEntity();
            SherpaItem newCard = newCards.get(i).getEntity();
            if (current == null || newCard == null) {
                return true;
            }
            if (!current.equals(newCard)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears DataManager's state before subscribing, so this manager only reacts to changes made
     * after it was created.
     */
    private WidgetStackManager() {
        dataManager = DataManager.getInstance();
        dataManager.reset();
        dataManager.addObserver(dataObserver);
    }

    /**
     * Matches a SurveyCard anywhere in the stack, not only in first place.
     */
    private boolean hasHeaderCard(SynchronizedList<CardPresenter> stackCards) {
        for (CardPresenter card : stackCards) {
            if (card instanceof SurveyCard)
                return true;
        }

        return false;
    }

    @Deprecated
    public static WidgetStackManager getInstance() {
        // The class lock makes concurrent first calls share one instance. reset clears it so the
        // next call builds a fresh manager.
        synchronized (WidgetStackManager.class) {
            if (instance == null) {
                instance = new WidgetStackManager();
            }
        }
        return instance;
    }

    private void onDataChanged(Observable o, Object arg) {
        reloadWidgets();

        // arg must be a DataManager.ItemType or this cast throws. A null arg reloads without
        // logging.
        DataManager.ItemType type = (DataManager.ItemType) arg;
        if (DataManager.ItemType.ALL.equals(type)) {
            Tracker2.getInstance().registerNewEvent(AnalyticsEvent.RENDER_DATA_END,
                    null, null, null, 0, null);
        }
    }

    /**
     * Takes a copy under the lock and calls listeners outside it, so a listener can add or remove
     * listeners during its callback without a ConcurrentModificationException. Listeners run on
     * whichever thread called this method.
     */
    private void notifyWidgetsChanged() {
        LinkedList<WidgetsChangeListener> copiedListeners;

        synchronized (widgetListeners) {
            copiedListeners = new LinkedList<>(widgetListeners);
        }

        for (WidgetsChangeListener listener : copiedListeners) {
            listener.widgetsChanged();
        }
    }

    public void addListener(WidgetsChangeListener listener) {
        synchronized (widgetListeners) {
            widgetListeners.add(listener);
        }
    }

    /**
     * Does not notify listeners; the next reloadWidgets rebuilds the stacks from scratch.
     */
    public void clearStacks() {
        synchronized (widgetStacks) {
            widgetStacks.clear();
        }
    }

    /**
     * Returns the first stack with this id, or null. reloadWidgets calls it while already holding
     * the same lock, which works because Java monitors are reentrant.
     */
    public CardListWidget findStack(int widgetId) {
        synchronized (widgetStacks) {
            for (CardListWidget stack : widgetStacks) {
                if (stack.getWidgetId() == widgetId) {
                    return stack;
                }
            }
        }
        return null;
    }

    /**
     * Appends only active stacks that have real cards, each stack itself added as a CodedItem.
     */
    public void collectCardStacks(LinkedList<CodedItem> cards) {
        synchronized (widgetStacks) {
            for (CardListWidget stack : widgetStacks) {
                if (stack.isActive() && stack.hasRealCards()) {
                    cards.add(stack);
                }
            }
        }
    }

    /**
     * For each non-empty stack, appends a TITLE row, its card rows, an optional MORE_BUTTON row
     * and a WIDGET_SEPARATOR row unless it is the last stack. Example: an active stack of 5 cards
     * with limit 3 and no survey card gives TITLE, 3 CARD rows, MORE_BUTTON, then a separator if
     * another stack follows.
     */
    public void fillCardList(List<CardAdapter.Item> destList, int limit) {
        synchronized (widgetStacks) {
            if (!widgetStacks.isEmpty()) {
                CardListWidget lastStack = widgetStacks.get(widgetStacks.size() - 1);
                for (CardListWidget stack : widgetStacks) {
                    SynchronizedList<CardPresenter> stackCards = stack.getCards();
                    // Only active stacks are cut to the limit; inactive stacks show every card.
                    int cardLimit = stack.isActive() ? limit : stackCards.size();

                    synchronized (stackCards) {
                        if (stackCards != null && !stackCards.isEmpty()) {
                            destList.add(new CardAdapter.Item(CardAdapter.ItemType.TITLE, stack));

                            boolean hasHeaderCard = hasHeaderCard(stackCards);

                            // Records the index of the stack's first card row, which comes right
                            // after its title row.
                            stack.setStartIndex(destList.size());

                            boolean addedMore = false;
                            int count = 0;

                            for (CardPresenter currentCard : stackCards) {
                                // A stack with a survey card only shows its survey cards
                                if (!hasHeaderCard || currentCard instanceof SurveyCard) {
                                    destList.add(new CardAdapter.Item(CardAdapter.ItemType.CARD, currentCard));
                                    count++;
                                }

                                // The check follows the add, so a limit of 0 still lets one card
                                // through before the loop breaks.
                                if (count >= cardLimit) {
                                    // Set only for an active stack that holds more cards than were
                                    // shown, e.g. 5 cards with count 3.
                                    addedMore = stack.isActive() && stackCards.size() > count;
                                    break;
                                }
                            }

                            // Stacks containing a survey card never get a More button, even when
                            // they were cut short.
                            if (!hasHeaderCard && addedMore) {
                                destList.add(new CardAdapter.Item(CardAdapter.ItemType.MORE_BUTTON, stack));
                            }

                            // Compared by reference, so a separator goes between stacks but not
                            // after the last one.
                            if (stack != lastStack) {
                                destList.add(new CardAdapter.Item(CardAdapter.ItemType.WIDGET_SEPARATOR, stack));
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs the sync on an AsyncTask. Its background step holds the widgetStacks lock for the whole
     * pass, and its main-thread step notifies listeners.
     */
    public void reloadWidgets() {
        new AsyncTask() {

            private void updateStackIfChanged(List currentCards, CardListWidget stack,
                                              AtomicBoolean updated, List newCards) {
                if (cardsDiffer(currentCards, newCards)) {
                    stack.setCards(newCards);
                    updated.set(true);
                }
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Set from the load callbacks, and read when the background step returns, so only
                // callbacks that have already run by then can trigger the notification.
                AtomicBoolean updated = new AtomicBoolean(false);

                synchronized (widgetStacks) {
                    List stacks = dataManager.getItems(DataManager.ItemType.STACKS);
                    // Starts with every current stack. Each configured stack is taken out of it,
                    // and whatever is left is dropped below. If there is no STACKS list, every
                    // stack is dropped.
                    List<CardListWidget> removedStacks = new LinkedList<>(widgetStacks);


                    if (stacks != null) {
                        for (CardsWidget stackConfig : (List<CardsWidget>) stacks) {
                            CardListWidget stack = findStack(stackConfig.getWidgetID());
                            Context context = dataManager.getContext();

                            // A new stack gets no display limit of its own, since fillCardList
                            // applies the limit, and it reports its changes through cardObserver.
                            if (stack == null) {
                                List<CardOrderConfig> cardConfigs = stackConfig.getCards();
                                WidgetCardFactory factory = new WidgetCardFactory(stackConfig, cardConfigs,
                                        dataManager);

                                stack = new CardListWidget(context, factory, stackConfig.getWidgetID(), stackConfig.getTitle(),
                                        stackConfig.isTabEnabled());
                                stack.setLimit(Integer.MAX_VALUE);
                                stack.setListener(cardObserver);
                                factory.setLocale(context);

                                widgetStacks.add(stack);
                            } else {
                                // An existing stack keeps its cards but picks up the current
                                // context, locale and tint.
                                stack.getPresenter().setLocale(context);
                                stack.setContext(context);
                                stack.loadTint();
                            }


                            // Passes the latest action listener to every configured stack on each
                            // reload.
                            stack.getPresenter().setActionListener(actionListener);
                            removedStacks.remove(stack);
                            // The card list is captured before loading, so the callback compares
                            // the old cards with the newly loaded ones.
                            List currentCards = stack.getCardList();
                            // An effectively final copy for the lambda, because stack is
                            // reassigned above.
                            CardListWidget loadedStack = stack;
                            stack.getPresenter().load(stack, newCards -> {
                                updateStackIfChanged(currentCards, loadedStack, updated, newCards);
                            }, false, false);
                        }
                    }

                    widgetStacks.removeAll(removedStacks);
                    // Ascending total count: stacks of 5 and 2 cards end up in the order 2, 5.
                    Collections.sort(widgetStacks,
                            (o1, o2) -> o1.getTotalCount() - o2.getTotalCount());
                }

                return updated.get();
            }

            @Override
            protected void onPostExecute(Object o) {
                // Runs on the main thread. Listeners are told only when at least one stack's cards
                // were replaced.
                boolean updated = (boolean) o;
                if (updated) {
                    timber.log.Timber.e("CGR notifyWidgetsChanged");
                    notifyWidgetsChanged();
                }
            }
        }.execute();
    }

    public void removeListener(WidgetsChangeListener listener) {
        synchronized (widgetListeners) {
            widgetListeners.remove(listener);
        }
    }

    /**
     * Resets DataManager with the given context and clears the singleton, so the next getInstance
     * builds a new manager.
     */
    public void reset(Context context) {
        DataManager.getInstance().reset(context);
        instance = null;
    }

    /**
     * Not applied to existing presenters here; it reaches them on the next reloadWidgets.
     */
    public void setActionListener(CardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface WidgetsChangeListener {
        void widgetsChanged();
    }
}
