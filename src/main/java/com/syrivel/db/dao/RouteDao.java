package com.syrivel.db.dao;

import java.util.List;

import com.syrivel.db.entity.SpeechItem;
import com.syrivel.db.entity.TtsCard;
import com.syrivel.db.model.SpeechContainer;

/**
 * Data Access Object for managing TTS Cards and their associated Speech Slots.
 */
public abstract class RouteDao {

    /**
     * Inserts the card and saves each of its speech slots.
     */
    public void insertCard(SpeechContainer container) {
        // The container itself is passed as the card, so SpeechContainer must be a TtsCard. The
        // card is written before any slot is touched: updated if it already has an id, inserted
        // otherwise, keeping the generated id.
        if (container.getId() > 0) {
            updateContainer(container);
        } else {
            container.setId(insertHeader(container));
        }
        // Each slot is tied to the card's id and goes through saveSlot, so it is inserted or
        // updated according to its key.
        for (SpeechItem slot : container.getSpeeches()) {
            slot.setOwnerId(container.getId());
            saveSlot(slot);
        }
    }

    /**
     * Updates the slot if it already has a key, inserts it otherwise.
     *
     * @param slot the slot to save
     */
    public void saveSlot(SpeechItem slot) {
        // A key above zero is taken to mean the slot is already stored. A key of zero or below
        // leads to an insert.
        if (slot.getKey() > 0) {
            updateSlot(slot);  // Update existing
        } else {
            slot.setKey(insertSlot(slot));
        }
    }

    /**
     * Retrieves a list of all TTS Cards and their associated slots.
     *
     * @return a list of SpeechContainer, each containing a TtsCard and its slots
     */
    public abstract List<SpeechContainer> listCards();

    /**
     * Deletes all records from TTS Card and Speech Slot tables.
     */
    public void refreshAll() {
        // Cards are cleared before slots.
        clearCards();
        clearSlots();
    }

    // -------- Helper Methods (Raw Insert/Update operations) --------

    protected abstract long insertSlot(SpeechItem slot);

    protected abstract long insertHeader(TtsCard card);

    public abstract void updateSlot(SpeechItem slot);

    public abstract void updateContainer(SpeechContainer container);

    protected abstract void clearSlots();

    protected abstract void clearCards();
}
