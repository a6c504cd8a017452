/*
 * Turns TtsPlayer callbacks for one card into presenter and view updates. The first prepare of an
 * unmeasured speech stores its duration and engine, saves the slot, and refreshes the seek UI.
 * Every prepare then queues a stop of the loading spin on the main looper. Finish and error both
 * reset the play icon, so the card returns to its idle look whichever way playback ends.
 */
package com.syrivel.asistentesherpa.cards2;

import android.os.Handler;

import com.syrivel.asistentesherpa.viewholder.MediaCardHolder;
import com.syrivel.db.SherpaDatabase;

import pa.sher.sherpavoice.playback.PlaybackListener;
import pa.sher.sherpavoice.playback.TtsPlayer;
import pa.sher.sherpavoice.tts.AudioData;

class CardPlaybackListener implements PlaybackListener {
    final TtsCardPresenter presenter;
    final MediaCardHolder holder;
    final TtsPlayer player;

    CardPlaybackListener(TtsCardPresenter presenter, MediaCardHolder holder, TtsPlayer player) {
        this.presenter = presenter;
        this.holder = holder;
        this.player = player;
    }

    @Override
    public void onPrepared(int duration, AudioData ad) {
        // A zero duration means the speech has not been measured yet, so only the first prepare
        // writes to the database; later prepares skip straight to stopping the spin.
        if (presenter.entry.getDuration() == 0) {
            presenter.entry.setDuration(duration);
            presenter.entry.setEngine(ad);
            SherpaDatabase.getInstance().getTtsCardDao().saveSlot(presenter.entry);
            holder.itemView.post(new PlayerSeekRefreshRunnable(this));
        }

        // Posted on every prepare, measured or not, so the spinning icon stops once audio is
        // ready.
        new Handler(presenter.getContext().getMainLooper()).post(new PlayerStopRunnable(this));
    }

    @Override
    public void onFinished() {
        presenter.resetPlayIcon(holder);
        presenter.checkActivityFinishing();
    }

    @Override
    public void onError() {
        // Posted before resetPlayIcon queues its own work on the same view, so labels and seek
        // polling run before the icon is reset.
        holder.itemView.post(new PlayerErrorRefreshRunnable(this));
        presenter.resetPlayIcon(holder);
        presenter.checkActivityFinishing();
    }
}
