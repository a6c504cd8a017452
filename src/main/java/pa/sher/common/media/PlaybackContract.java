/*
 * Declares a media category enum and a command enum that mixes playback actions with playback
 * statuses; the constructor keeps neither argument.
 */
package pa.sher.common.media;

public class PlaybackContract {
    public PlaybackContract(PlaybackCommand cmd, MediaCategory cat) {

    }

    public enum MediaCategory {
        BASE,
        MUSIC,
    }

    public enum PlaybackCommand {
        ACTION_PLAY,
        ACTION_PAUSE,
        ACTION_NEXT,
        ACTION_PREV,

        STATUS_PLAYING,
        STATUS_PAUSED,
        STATUS_ENDED,
    }
}
