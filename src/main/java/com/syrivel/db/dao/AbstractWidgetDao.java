/*
 * Persists widgets, their cards, categories, keywords and search engines through abstract hooks
 * that a subclass implements, while the concrete methods fix the order of those calls. Saving a
 * widget inserts it first to get its id, then inserts its cards. The replace methods clear a table
 * before inserting the new list. Keyword rows also serve as a key-value lookup through resolve and
 * getValue.
 */
package com.syrivel.db.dao;

import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.entity.SearchEngineBean;
import com.syrivel.db.entity.TextPair;
import com.syrivel.db.entity.WidgetCategory;
import com.syrivel.db.entity.WidgetConfig;
import com.syrivel.db.model.CardsWidget;

import java.util.List;

import pa.sher.common.config.KeyValueLookup;

/**
 * Persists widgets with their cards, categories, keywords and search engines in the local database.
 */
public abstract class AbstractWidgetDao implements KeyValueLookup {

    /**
     * Removes widgets, then categories; the separate clearCategories hook is not called here.
     */
    public void clearWidgets() {
        deleteWidgets();

        deleteCategories();
    }

    public void replaceWidgets(final List<CardsWidget> cardsWidgets) {

        //getting rid of everything
        clearWidgets();

        // Because clearWidgets ran first, the list passed in becomes the whole stored set; an
        // empty list leaves no widgets and no categories.
        saveWidgets(cardsWidgets);
    }

    public void saveWidgets(final List<CardsWidget> cardsWidgets) {

        for (CardsWidget widget : cardsWidgets) {
            saveWidget(widget);
        }
    }

    public void saveWidget(final CardsWidget widget) {
        // The widget must receive its id before the loop, since each card is given that id through
        // setOrder.
        assignWidgetId(widget);

        for (CardOrderConfig card : widget.getCards()) {
            card.setOrder(widget.getId());

            // The id returned by insertCard is written back so each card object carries the id of
            // its stored row.
            card.setId(insertCard(card));
        }
    }

    protected abstract void deleteWidgets();

    protected abstract void deleteCategories();

    /**
     * @return all stored widgets
     */
    public abstract List<CardsWidget> getAllWidgets();

    public abstract CardsWidget getWidget(int widgetId);

    public abstract WidgetCategory getCategory(long catId);

    public abstract void insertCategory(WidgetCategory category);

    public abstract List<WidgetCategory> getUserManagedCategories();

    public abstract void updateCategory(WidgetCategory category);

    public abstract TextPair getKeyword(String key);

    @Override
    public String resolve(final String keyword, final String defaultValue) {

        final TextPair pair = getKeyword(keyword);
        // A keyword whose second value is null counts as missing, so it yields defaultValue just
        // as an absent keyword does.
        if (pair != null && pair.getSecond() != null) {
            return pair.getSecond();
        }
        else {
            return defaultValue;
        }
    }

    public abstract void insertKeyword(TextPair keyword);

    public abstract void insertSearchEngine(SearchEngineBean engine);

    public String getValue(final String keyword) {
        // Falls back to an empty string when the keyword is absent or has no value.
        return resolve(keyword, "");
    }

    public void assignWidgetId(final WidgetConfig widgetConfig) {
        widgetConfig.setId(insertWidget(widgetConfig));
    }

    protected abstract long insertCard(CardOrderConfig card);

    protected abstract long insertWidget(WidgetConfig widget);

    public void replaceSearchEngines(final List<SearchEngineBean> engines) {
        // Clearing first makes the list the complete stored set of engines; keywords below follow
        // the same order.
        clearSearchEngines();

        for (final SearchEngineBean engine : engines) {
            insertSearchEngine(engine);
        }
    }

    public abstract void clearSearchEngines();

    public void replaceKeywords(final List<TextPair> keywords) {
        clearKeywords();

        for (final TextPair keyword : keywords) {
            insertKeyword(keyword);
        }
    }

    public abstract void clearKeywords();

    public abstract void clearCategories();

}
