package pa.sher.common.media.session;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

import pa.sher.common.R;
import pa.sher.common.media.MusicPlayer;

/**
 * Allows set volume of the player
 */
public class SetVolumeAction implements MediaSessionConnector.CustomActionProvider {

    /**
     * Volume is applied to this MusicPlayer, not to the Player passed into onCustomAction, which
     * is ignored.
     */
    private MusicPlayer player;

    public SetVolumeAction(MusicPlayer player) {
        this.player = player;
    }

    /**
     * Requests a volume to the player
     * @param mediaController An instance of {@link MediaControllerCompat}
     * @param volume The new volume for the player
     */
    public static void requestSetVolume(MediaControllerCompat mediaController, float volume) {

        Bundle arguments = new Bundle();
        // The key must match the one read in onCustomAction.
        arguments.putFloat("VOLUME", volume);

        mediaController.getTransportControls().sendCustomAction(
                "SET_VOLUME",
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

        // Without a VOLUME key this reads 0.0f, so the volume is set to zero. The value is passed
        // on with no range check.
        float volume = extras.getFloat("VOLUME");

        this.player.setVolume(volume);
    }

    /**
     * Returns the {@link PlaybackStateCompat.CustomAction} which will be published to the media session.
     *
     * @param player The player.
     * @return The custom action to be included in the session playback state.
     */
    @Override
    public PlaybackStateCompat.CustomAction getCustomAction(Player player) {
        // This name must equal the one sent by requestSetVolume.
        return new PlaybackStateCompat.CustomAction.Builder(
                "SET_VOLUME",
                "SET_VOLUME",
                R.drawable.q
        ).build();
    }

}
