package com.syrivel.asistentesherpa.callback.number;

/**
 * Each method receives the list position the event refers to.
 */
public interface IntCallback {
    void onSelected(int position);
    void onRemoved(int position);
    void onMoved(int position);
}
