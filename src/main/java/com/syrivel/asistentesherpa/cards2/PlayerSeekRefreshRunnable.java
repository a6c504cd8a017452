/*
 * Posted after a newly measured duration is saved, so the seek bar's maximum and labels pick it up
 * and position polling starts again.
 */
package com.syrivel.asistentesherpa.cards2;

class PlayerSeekRefreshRunnable implements Runnable {
    final CardPlaybackListener listener;

    PlayerSeekRefreshRunnable(CardPlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.presenter.updateDurationLabels(listener.holder);
        listener.presenter.scheduleSeekUpdate(listener.holder, listener.player);
    }
}
