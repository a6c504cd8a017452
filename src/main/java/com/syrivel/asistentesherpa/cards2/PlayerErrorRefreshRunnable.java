/*
 * Posted by the playback listener on error. On the view's thread it redraws play state and
 * duration labels and restarts seek-bar polling.
 */
package com.syrivel.asistentesherpa.cards2;

class PlayerErrorRefreshRunnable implements Runnable {
    final CardPlaybackListener listener;

    PlayerErrorRefreshRunnable(CardPlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.updateDurationLabels(listener.holder);
        listener.presenter.scheduleSeekUpdate(listener.holder, listener.player);
    }
}
