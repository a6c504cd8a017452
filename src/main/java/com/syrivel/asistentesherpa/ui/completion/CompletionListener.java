package com.syrivel.asistentesherpa.ui.completion;

/**
 * Notifies some object that an action has completed.
 */
public interface CompletionListener {

    /**
     * Called when the action has completed.
     */
    void onCompleted();
}
