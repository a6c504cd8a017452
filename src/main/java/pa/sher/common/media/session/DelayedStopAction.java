package pa.sher.common.media.session;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import pa.sher.common.R;
import pa.sher.common.media.MusicPlayer;

/**
 * Allows stop the player after some time
 */
public class DelayedStopAction implements MediaSessionConnector.CustomActionProvider {

    private Handler handler;
    private MusicPlayer player;

    /**
     * One Runnable instance is kept so removeCallbacks can find and drop exactly the callback that
     * postDelayed queued.
     */
    private final Runnable stopRunnable = this::stopPlayer;

    private MusicPlayer.PlayerListener playerListener = new MusicPlayer.PlayerListener() {
        @Override
        public void onPlayerStateChanged(MusicPlayer.PlayerState state) {

            // Only a stopped player (IDLE) cancels a pending stop; playing, buffering, pausing and
            // a track's end or change leave the timer running.
            if (state == MusicPlayer.PlayerState.IDLE) {
                cancelScheduledStop();
            }

        }

        @Override
        public void onTrackChanged() {
            // NO-OP
        }
    };

    public DelayedStopAction(MusicPlayer player, Handler handler) {
        this.player = player;
        this.handler = handler;
        // The listener is registered at construction, so state changes can cancel a stop as soon
        // as one is scheduled.
        this.player.addListener(playerListener);
    }

    /**
     * Cancels any ongoing scheduled stop
     */
    private void cancelScheduledStop() {
        handler.removeCallbacks(stopRunnable);
    }

    /**
     * Schedules a stop for the player
     * @param delayMs The time from now in which the player will be stopped
     */
    private void scheduleStop(long delayMs) {
        // Cancelling first keeps at most one stop pending, so a new delay replaces the previous
        // one instead of adding a second.
        cancelScheduledStop();

        // A delay of zero or less releases the player immediately instead of posting.
        if (delayMs > 0) {
            handler.postDelayed(stopRunnable, delayMs);
        } else {
            player.release();
        }

    }

    private void stopPlayer() {
        player.release();
    }

    /**
     * Request a cancellation of the scheduled stop of the player
     * @param mediaController An instance of {@link MediaControllerCompat}
     */
    public static void cancelDelayedStop(MediaControllerCompat mediaController) {

        Bundle arguments = new Bundle();
        // The action name and keys must match those read in onCustomAction and published by
        // getCustomAction.
        arguments.putBoolean("CANCEL", true);

        mediaController.getTransportControls().sendCustomAction(
                "DELAYED_STOP",
                arguments
        );
    }

    /**
     * Request a stop for the player
     * @param mediaController An instance of {@link MediaControllerCompat}
     * @param delayMs The time from now in which the player will be stopped
     */
    public static void requestDelayedStop(MediaControllerCompat mediaController, long delayMs) {

        Bundle arguments = new Bundle();
        arguments.putLong("DELAY", delayMs);
        arguments.putBoolean("CANCEL", false);

        mediaController.getTransportControls().sendCustomAction(
                "DELAYED_STOP",
                arguments
        );
    }

    /**
     * Performs the requested action.
     *
     * @param player            The player.
     * @param action            The name of the action which was sent by a media controller.
     * @param extras            Extras sent by a media controller.
     */
    @Override
    public void onCustomAction(Player player, String action, Bundle extras) {

        // A missing CANCEL key reads as false and a missing DELAY as 0, so extras holding neither
        // release the player at once.
        if (extras.getBoolean("CANCEL")) {
            cancelScheduledStop();
        } else {
            scheduleStop(extras.getLong("DELAY"));
        }

    }

    /**
     * Returns the {@link PlaybackStateCompat.CustomAction} which will be published to the media session.
     *
     * @param player The player.
     * @return The custom action to be included in the session playback state.
     */
    @Override
    public PlaybackStateCompat.CustomAction getCustomAction(Player player) {

        // This name must equal the one sent by cancelDelayedStop and requestDelayedStop.
        return new PlaybackStateCompat.CustomAction.Builder(
                "DELAYED_STOP",
                "DELAYED_STOP",
                R.drawable.p
        ).build();

    }
}
