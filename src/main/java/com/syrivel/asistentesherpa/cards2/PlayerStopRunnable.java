/*
 * Run on the main looper after every prepare callback to stop the loading spin on the card's play
 * icon.
 */
package com.syrivel.asistentesherpa.cards2;

class PlayerStopRunnable implements Runnable {
    final CardPlaybackListener listener;

    PlayerStopRunnable(CardPlaybackListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.holder.playIcon.clearAnimation();
        listener.presenter.checkActivityFinishingFor(listener.player);
    }
}
