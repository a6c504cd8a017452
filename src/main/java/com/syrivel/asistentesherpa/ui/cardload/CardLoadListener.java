package com.syrivel.asistentesherpa.ui.cardload;

import com.syrivel.asistentesherpa.db.manager.DataManager;

/**
 * Callback notified when a card has been loaded.
 */
public interface CardLoadListener {

    /**
     * Called when an item is loaded.
     * @param itemType
     * @param counter
     * @param loaded
     */
    void onCardLoaded(DataManager.ItemType itemType, int counter, boolean loaded);

}
