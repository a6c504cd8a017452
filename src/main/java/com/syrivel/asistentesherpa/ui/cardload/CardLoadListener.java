package com.syrivel.asistentesherpa.ui.cardload;

import com.syrivel.asistentesherpa.db.manager.DataManager;

/**
 * Callback notified when a card has been loaded.
 */
public interface CardLoadListener {

    /**
     * Called when an item is loaded.
     * @param itemType
     * @param itemId
     * @param shouldRefreshFirst
     */
    void onCardLoaded(DataManager.ItemType itemType, int itemId, boolean shouldRefreshFirst);

}
