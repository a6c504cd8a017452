/*
 * Wraps an ExoPlayer instance and turns its state callbacks, and its own play, pause and
 * play-from-URI calls, into PlayerState events for weakly held listeners. attachMediaSession()
 * connects the player to a media session. Controllers can then start a URI, read track metadata
 * built from the last PlayMusicData, and use two custom actions from the factory. Playing a URI
 * builds a progressive media source, prepares it, seeks to the start position and reports PLAY,
 * while the metadata provider reports track changes.
 */
package pa.sher.common.media;

import timber.log.Timber;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.media.session.CustomActionFactory;
import pa.sher.common.network.model.PlayMusicData;

public class MusicPlayer {
    private SimpleExoPlayer player;
    private Context context;
    private CustomActionFactory actionFactory;
    /**
     * Weak references let listeners be garbage-collected without removing themselves; dead entries
     * are pruned during each notify pass, which is cheap through a LinkedList iterator.
     */
    private List<WeakReference<PlayerListener>> listeners = new LinkedList<>();
    /**
     * Last PlayMusicData received with a play-from-URI request; it stays null until the first one,
     * and while it is null the metadata stays empty.
     */
    private PlayMusicData currentData;

    public interface PlayerListener {
        void onPlayerStateChanged(PlayerState state);
        void onTrackChanged();
    }

    public enum PlayerState {
        PLAY,
        ENDED,
        BUFFERING,
        IDLE,
        READY,
        PAUSE,
    }

    public MusicPlayer(Context context, SimpleExoPlayer player, CustomActionFactory actionFactory) {
        this.context = context;
        this.player = player;
        this.actionFactory = actionFactory;

        // Only the playback-state callback does any work; every other override here is empty.
        player.addListener(new Player.Listener() {
            @Override
            public void onTracksChanged(Tracks tracks) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Maps each Player state to the PlayerState of the same name. PLAY and PAUSE
                // never come from here; they come only from play(), pause() and prepareAndPlay().
                // playWhenReady is not used.
                switch (playbackState) {
                    case Player.STATE_READY:
                        notifyPlayerState(PlayerState.READY);
                        break;
                    case Player.STATE_BUFFERING:
                        notifyPlayerState(PlayerState.BUFFERING);
                        break;
                    case Player.STATE_IDLE:
                        notifyPlayerState(PlayerState.IDLE);
                        break;
                    case Player.STATE_ENDED:
                        notifyPlayerState(PlayerState.ENDED);
                        break;
                    default:
                        Timber.i("Unknown player status: %s", playbackState);
                        break;

                }
            }

            public void onSeekProcessed() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }
        });
    }

    /**
     * A new factory is built for each URI played, with the second argument as the user agent
     * string for HTTP requests.
     */
    private DefaultDataSourceFactory createDataSourceFactory() {

        return new DefaultDataSourceFactory(context,"AcmePlayer");
    }

    /**
     * Calls onTrackChanged on each live listener and drops entries whose referent was collected;
     * notifyPlayerState does the same pass with a state.
     */
    private void notifyTrackChanged() {
        Iterator<WeakReference<PlayerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PlayerListener listener = iterator.next().get();
            if (listener == null) {
                iterator.remove();
            } else {
                listener.onTrackChanged();
            }
        }
    }


    private void notifyPlayerState(PlayerState state) {
        Iterator<WeakReference<PlayerListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PlayerListener listener = iterator.next().get();
            if (listener == null) {
                iterator.remove();
            } else {
                listener.onPlayerStateChanged(state);
            }
        }
    }

    /**
     * playWhenReady is set first so playback starts as soon as the prepared source is ready, and
     * the seek follows prepare so it applies to the new source. For position 30000 the track
     * starts 30 seconds in. PLAY is reported right away, without waiting for READY.
     */
    private void prepareAndPlay(MediaSource mediaSource, long position) {
        player.setPlayWhenReady(true);
        player.prepare(mediaSource);
        player.seekTo(position);
        notifyPlayerState(PlayerState.PLAY);
    }

    /**
     * Stores only a weak reference, so the caller must keep the listener strongly reachable or it
     * silently stops receiving events. Adding the same listener twice delivers each event twice.
     */
    public void addListener(PlayerListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Only play-from-URI is advertised, because getSupportedPrepareActions() returns just that flag. Search, media id and
     * custom commands are ignored.
     */
    public void attachMediaSession(MediaSessionCompat mediaSession) {
        MediaSessionConnector mediaSessionConnector =
                new MediaSessionConnector(mediaSession);
        mediaSessionConnector.setPlayer(player);
        mediaSessionConnector.setPlaybackPreparer(new MediaSessionConnector.PlaybackPreparer() {
            @Override
            public boolean onCommand(Player player, String command, Bundle extras, ResultReceiver cb) {
                // ignore
                return false;
            }

            @Override
            public void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras) {
                // ignore
            }

            @Override
            public long getSupportedPrepareActions() {
                return PlaybackStateCompat.ACTION_PLAY_FROM_URI;
            }

            @Override
            public void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras) {
                // The data is stored before playback starts so the metadata provider can read it
                // when the session asks; the start position comes from getStartAtOrZero().
                currentData = PlayMusicData.fromBundle(extras);
                playUri(uri, currentData.getStartAtOrZero());
            }

            @Override
            public void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras) {
                // ignore
            }

            @Override
            public void onPrepare(boolean enabled) {
                // ignore
            }
        });

        mediaSessionConnector.setMediaMetadataProvider(new MediaSessionConnector.MediaMetadataProvider() {
            @Override
            public MediaMetadataCompat getMetadata(Player player) {
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();

                // Without stored data an empty metadata object is returned and no track change is
                // reported.
                if (currentData != null) {
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentData.getArtist());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentData.getTitle());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, currentData.getImageUrl());

                    // This fires on every metadata request while data is stored, not only when a
                    // new URI starts, so listeners can receive repeated onTrackChanged calls for
                    // one track.
                    notifyTrackChanged();
                }

                return metadataBuilder.build();
            }
        });

        // Each custom action is built with a reference to this player.
        mediaSessionConnector.setCustomActionProviders(
                actionFactory.createDelayedStopAction(this),
                actionFactory.createSetVolumeAction(this));
    }

    /**
     * Only clears playWhenReady, keeping the loaded source and position, so play() continues from
     * the same point.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        notifyPlayerState(PlayerState.PAUSE);
    }

    public void playUri(Uri uri, long position) {
        ProgressiveMediaSource.Factory builder = new ProgressiveMediaSource.Factory(createDataSourceFactory(), new DefaultExtractorsFactory());
        prepareAndPlay(builder.createMediaSource(MediaItem.fromUri(uri)), position);
    }

    /**
     * Continues whatever source is prepared; with none prepared it only sets the flag, yet it
     * still reports PLAY.
     */
    public void play() {
        player.setPlayWhenReady(true);
        notifyPlayerState(PlayerState.PLAY);
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public void release() {
        player.release();
    }
}
