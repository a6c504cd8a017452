/*
 * Builds the card-stack layout from stored widgets and falls back to a bundled localized
 * default_card_order.json when none are stored. JSON from that asset or passed to importStacks is
 * parsed with LenientObjectMapper into RespuestaCardOrderV3. Each stack becomes a CardsWidget
 * holding CardOrderConfig entries, and the result is written with replaceWidgets. fetchItems and
 * importStacks lock the same manager, so the asset import and any other import take turns.
 * clearData wipes both the widget table and WidgetStackManager's stacks.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.core.sherpabeans.cardorder.v3.CardStack;
import com.syrivel.core.sherpabeans.responses.proactivo.RespuestaCardOrderV3;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.CardOrderConfig;
import com.syrivel.db.model.CardsWidget;
import com.syrivel.asistentesherpa.ui.stack.WidgetStackManager;
import com.syrivel.asistentesherpa.util.LocaleAssetOpener;
import com.syrivel.asistentesherpa.tasks2.WidgetsTask;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;
import pa.sher.common.util.FileLogger;
import text.util.CollectionUtils;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;
import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

public class WidgetManager extends CachedDataManager<CardsWidget> {

    public WidgetManager(DataManager manager) {
        super(manager, DataManager.ItemType.STACKS);
    }

    /**
     * Turns card-order JSON into CardsWidget rows and writes them. Returns false and writes
     * nothing when the stacks list is empty or reading the JSON throws IOException.
     */
    private boolean saveStacks(String json, boolean replaceData) {
        try {
            RespuestaCardOrderV3 respuesta = new LenientObjectMapper().readValue(json, RespuestaCardOrderV3.class);
            if (!CollectionUtils.isEmpty(respuesta.getStacks())) {
                List<CardsWidget> stacks = new LinkedList<>();

                for (int i = 0; i < respuesta.getStacks().size(); ++i) {

                    CardStack cardStack = respuesta.getStacks().get(i);
                    CardsWidget widget = new CardsWidget();
                    // a stack id of -1 means the stack takes its position as id
                    widget.setWidgetID(-1 == cardStack.getStackId() ? i : cardStack.getStackId());
                    widget.setTitle(cardStack.getTitle());
                    widget.setMax(cardStack.getMax());
                    widget.setMin(cardStack.getMin());
                    widget.setWeight(cardStack.getWeight());
                    widget.setExtended(cardStack.getExtended());
                    widget.setInitiallyExtended(cardStack.isInitiallyExtended());
                    widget.setIconUrl(cardStack.getIconUrl());
                    widget.setUserManagedOrder(cardStack.isUserManagedOrder());
                    widget.setSortMechanism(cardStack.getSortLogic());
                    widget.setColor(cardStack.getColor());
                    widget.setSurveyId(cardStack.getSurveyId());
                    widget.setTabEnabled(cardStack.isTabEnabled());


                    // guardamos los resulados de cada stack val=result en stack

                    if (cardStack.getCondition() != null && cardStack.getCondition().getResult() != null) {
                        // The condition and both results are copied only when a result object
                        // exists; otherwise none of the three is set here.
                        widget.setCondition(cardStack.getCondition().getFunction());
                        widget.setResultFalse(cardStack.getCondition().getResult().getResultFalse());
                        widget.setResultTrue(cardStack.getCondition().getResult().getResultTrue());
                    }

                    // A stack with a blank title never keeps a user-managed order, whatever the
                    // JSON says.
                    if (TextMatcher.isBlankString(widget.getTitle())) {
                        widget.setUserManagedOrder(false);
                    }
                    // Each entry of the stack becomes one CardOrderConfig appended to the widget's
                    // cards.
                    if (!CollectionUtils.isEmpty(cardStack.getStack())) {
                        for (int j = 0; j < cardStack.getStack().size(); ++j) {
                            CardOrderConfig card = new CardOrderConfig(cardStack.getStack().get(j));
                            widget.getCards().add(card);
                        }
                    }

                    stacks.add(widget);
                }

                // true hands the whole set to replaceWidgets, and importStacks always passes true.
                if (replaceData) {
                    SherpaDatabase.getInstance().getWidgetDao().replaceWidgets(stacks);
                }
                else {
                    SherpaDatabase.getInstance().getWidgetDao().saveWidgets(stacks);
                }
                return true;
            }
        }
        catch(IOException ex) {
            FileLogger.logErrorWithException("Error getting stacks", ex);
        }
        return false;
    }

    private List<CardsWidget> getSavedStacks() {
        return SherpaDatabase.getInstance().getWidgetDao().getAllWidgets();
    }

    @Override
    public void clearData() {
        // Clears both the stored widgets and the stacks held by WidgetStackManager.
        SherpaDatabase.getInstance().getWidgetDao().clearWidgets();
        WidgetStackManager.getInstance().clearStacks();
    }

    @Override
    protected synchronized List<CardsWidget> fetchItems() {
        // Stored stacks win, and the bundled asset is read only when none are stored (one import at
        // a time: an answer from the server stored meanwhile is not overwritten by the asset).
        List<CardsWidget> stacks = getSavedStacks();
        if (stacks != null && !CollectionUtils.isEmpty(stacks)) {
            return stacks;
        }

        // nothing stored yet: fall back to the bundled default card order
        try {
            StringWriter writer = new StringWriter();
            // The asset is opened through openLocalized and copied into a string as UTF-8.
            // Try-with-resources closes the stream even when the copy fails.
            try (InputStream input = LocaleAssetOpener.create(getManager().getContext())
                .openLocalized("default_card_order.json")) {
                IOUtils.copy(input, writer, "utf-8");
            }

            // After a successful import the rows are read back from the DAO, so the result has the
            // same shape as stacks stored earlier.
            if (importStacks(writer.toString())) {
                return SherpaDatabase.getInstance().getWidgetDao().getAllWidgets();
            }
        }
        catch (IOException ex) {
            FileLogger.logException(ex);
        }
        // A null result leaves the base cache null, so the next getItems tries the stored stacks
        // and the asset again.
        return null;
    }

    @Override
    protected String getRequestTimeKey() {
        return "WIDGETS_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<CardsWidget>> listener) {
        // The task receives this manager rather than a list of items.
        return new WidgetsTask(getManager().getContext(), listener, this);
    }

    /**
     * Synchronized on the same manager as fetchItems, so the two never run at once. Any import
     * here replaces the stored widgets.
     */
    public synchronized boolean importStacks(String json) {
        if (saveStacks(json, true)) {
            return true;
        }
        return false;
    }
}
