/*
 * Callback receiving a position for row binding, item picks and moves.
 */
package com.syrivel.asistentesherpa.callback.number;

public interface IntCallback {
    void onRowBound(int position);
    void onItemPicked(int position);
    void onMoved(int position);
}
