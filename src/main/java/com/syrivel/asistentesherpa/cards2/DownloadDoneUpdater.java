/*
 * Runs once a speech item's audio is ready. It shows the item's formatted duration and reveals the
 * seek bar with progress syncing restarted. It also stops the spinning update icon and shows the
 * play icon again, reading every view and helper through the listener it holds.
 */
package com.syrivel.asistentesherpa.cards2;

import android.view.View;

class DownloadDoneUpdater implements Runnable {
    final TtsPlaybackListener listener;
    final int duration;

    DownloadDoneUpdater(TtsPlaybackListener listener, int duration) {
        this.listener = listener;
        this.duration = duration;
    }

    @Override
    public void run() {
        String dText = listener.card.formatDuration(duration);
        if (listener.holder.subtitle != null) listener.holder.subtitle.setText(dText);
        listener.holder.seek_bar.setVisibility(View.VISIBLE);
        listener.card.startSeekSync(listener.holder, listener.player, listener.item);
        listener.holder.update_icon.clearAnimation();
        listener.holder.update_icon.setVisibility(View.GONE);
        listener.holder.play_icon.setVisibility(View.VISIBLE);
        listener.holder.itemView.invalidate();
    }
}
