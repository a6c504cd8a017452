/*
 * Receives playback events for one speech bubble started by TtsBubbleCard.togglePlayback. When the
 * audio is prepared it stores the duration and engine data on the item, saves that slot and posts
 * a DownloadDoneUpdater to refresh the views. When playback finishes or fails it resets the bubble
 * to idle through the card.
 */
package com.syrivel.asistentesherpa.cards2;

import com.syrivel.asistentesherpa.viewholder.BubbleGalleryHolder;
import com.syrivel.db.SherpaDatabase;
import com.syrivel.db.entity.SpeechItem;

import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

class TtsPlaybackListener implements PlaybackListener {
    final TtsBubbleCard card;
    final SpeechItem item;
    final TtsPlayer player;
    final BubbleGalleryHolder.BubbleItemHolder holder;

    TtsPlaybackListener(TtsBubbleCard parent, SpeechItem item,
                        BubbleGalleryHolder.BubbleItemHolder holder,
                        TtsPlayer player) {
        this.card = parent;
        this.item = item;
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onPrepared(int duration, AudioData audioData) {
        // The prepared duration is kept on the item and saved, so later binds can size the dial
        // and show the length before playing again.
        item.setDuration(duration);
        item.setEngine(audioData);
        SherpaDatabase.getInstance().getTtsCardDao().updateSlot(item);
        holder.seek_bar.setMax(item.getDuration());
        // The rest of the view updates go through the card's handler, so they run on the thread
        // that owns the card's UI work.
        card.handler.post(new DownloadDoneUpdater(this, duration));
    }

    @Override
    public void onFinished() {
        // Playback ending uses the same idle reset as an error: play icon, hidden dial and zero
        // progress.
        card.showPlayError(holder, item);
    }

    @Override
    public void onError() {
        card.showPlayError(holder, item);
    }
}
