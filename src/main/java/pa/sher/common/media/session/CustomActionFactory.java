package pa.sher.common.media.session;

import android.os.Handler;

import pa.sher.common.media.MusicPlayer;

/**
 * Allows create custom actions for the player
 */
public class CustomActionFactory {

    /**
     * Every DelayedStopAction made here shares this handler, so their scheduled stops run on that
     * handler's thread.
     */
    private Handler handler;

    public CustomActionFactory(Handler handler) {
        this.handler = handler;
    }

    /**
     * Creates a custom action for stopping the player after some time
     * @param player The instance of the player that will be controlled by the action
     * @return An instance of {@link DelayedStopAction}
     */
    public DelayedStopAction createDelayedStopAction(MusicPlayer player) {
        // Each call builds a new action, and each one registers its own listener on the given
        // player.
        return new DelayedStopAction(
                player,
                handler
        );
    }

    /**
     * Creates a custom action for setting the volume of the player
     * @param player The instance of the player that will be controlled by the action
     * @return An instance of {@link SetVolumeAction}
     */
    public SetVolumeAction createSetVolumeAction(MusicPlayer player) {
        return new SetVolumeAction(player);
    }

}
