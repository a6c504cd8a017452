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
    public void insertRoute(SpeechContainer container) {
        // The container itself is passed as the card, so SpeechContainer must be a TtsCard. The
        // card is written before any slot is touched.
        insertHeader(container);
        // Each slot goes through saveStep, so it is inserted or updated according to its key.
        for (SpeechItem slot : container.getSpeeches()) {
            saveStep(slot);
        }
    }

    /**
     * Updates the slot if it already has a key, inserts it otherwise.
     *
     * @param slot the slot to save
     */
    public void saveStep(SpeechItem slot) {
        // A key above zero is taken to mean the slot is already stored. A key of zero or below
        // leads to an insert.
        if (slot.getKey() > 0) {
            updateStep(slot);  // Update existing
        } else {
            // The generated id returned by insertStep is not written back to the slot.
            insertStep(slot);
        }
    }

    /**
     * Retrieves a list of all TTS Cards and their associated slots.
     *
     * @return a list of SpeechContainer, each containing a TtsCard and its slots
     */
    public abstract List<SpeechContainer> listRoutes();

    /**
     * Deletes all records from TTS Card and Speech Slot tables.
     */
    public void refreshAll() {
        // Cards are cleared before slots.
        clearRoutes();
        clearSteps();
    }

    // -------- Helper Methods (Raw Insert/Update operations) --------

    protected abstract long insertStep(SpeechItem slot);

    protected abstract void insertHeader(TtsCard card);

    public abstract void updateStep(SpeechItem slot);

    public abstract void updateContainer(SpeechContainer container);

    protected abstract void clearSteps();

    protected abstract void clearRoutes();
}
