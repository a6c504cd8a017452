/*
 * Supplies daily text-to-speech cards from the stored card list and keeps only cards that are
 * demos or not yet expired. There is no download task, so load always reports this card as not
 * loaded.
 */
package com.syrivel.asistentesherpa.db.manager;

import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.TtsCard;
import com.syrivel.db.model.SpeechContainer;
import pa.sher.common.jobs.tasks.BaseJsonTask;
import pa.sher.common.jobs.tasks.TaskListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailyTtsManager extends CachedDataManager<SpeechContainer> {

    public DailyTtsManager(DataManager manager) {
        super(manager, DataManager.ItemType.DAILY_TTS);
    }

    /**
     * A card stays active up to and including its expiration instant. With an expiration of 10:00,
     * a check at 10:00 passes and one at 10:01 fails; demo cards pass at any time.
     */
    private boolean isActive(TtsCard card) {
        Calendar now = Calendar.getInstance();
        return card.isDemo() || !now.after(card.getExpiration());
    }

    @Override
    public void clearData() {
        // Wiping goes through refreshAll on the card DAO rather than a delete.
        SherpaDatabase.getInstance().getTtsCardDao().refreshAll();
    }

    @Override
    protected List<SpeechContainer> fetchItems() {

        List<SpeechContainer> items = SherpaDatabase.getInstance().getTtsCardDao().listCards();
        List<SpeechContainer> listCards = new ArrayList<>();
        // A null list from the DAO yields an empty list. Expiry is checked only here, so a cached
        // list is not rechecked until the cache is reloaded.
        if(items != null) {
            for(SpeechContainer container : items) {
                if(isActive(container)) {
                    listCards.add(container);
                }
            }
        }
        return listCards;
    }

    @Override
    protected String getRequestTimeKey() {
        return "TTS_REQUEST_TIME";
    }

    @Override
    protected BaseJsonTask<Void, Void, Void> createTask(int locationId, TaskListener<List<SpeechContainer>> listener) {
        // Returning null makes the base load report failure immediately.
        return null;
    }
}
