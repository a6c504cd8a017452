package pa.sher.common.media;

import timber.log.Timber;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.k0;
import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.p;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.upstream.o;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.v0;
import com.google.android.exoplayer2.w0;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import pa.sher.common.media.session.CustomActionFactory;
import pa.sher.common.network.model.PlayMusicData;

/**
 * Turns player callbacks into PlayerState events for weakly held listeners. It also connects the
 * player to a MediaSession so transport controls and play-from-URI requests reach it.
 */
public class MusicPlayer {
    private v0 player;
    private Context context;
    private CustomActionFactory playerHolder;
    /**
     * Listeners must be kept alive by their owners. Cleared references are pruned while notifying.
     */
    private List<WeakReference<PlayerListener>> listeners = new LinkedList<>();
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

    public MusicPlayer(Context context, v0 player, CustomActionFactory playerHolder) {
        this.context = context;
        this.player = player;
        this.playerHolder = playerHolder;

        player.l(new m0.a() {
            @Override
            public void K(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.g_2 trackSelections) {

            }

            @Override
            public void c(k0 playbackParameters) {

            }

            @Override
            public void z(boolean playWhenReady, int playbackState) {

                // Maps states 1–4 to IDLE, BUFFERING, READY and ENDED as shown. PLAY and PAUSE
                // never come from here; they come only from play(), pause() and prepareAndPlay().
                // playWhenReady is not used.
                switch (playbackState) {
                    case 3:
                        notifyPlayerState(PlayerState.READY);
                        break;
                    case 2:
                        notifyPlayerState(PlayerState.BUFFERING);
                        break;
                    case 1:
                        notifyPlayerState(PlayerState.IDLE);
                        break;
                    case 4:
                        notifyPlayerState(PlayerState.ENDED);
                        break;
                    default:
                        Timber.i("Unknown player status: %s", playbackState);
                        break;

                }
            }

            @Override
            public void l() {

            }

            @Override
            public void d(int repeatMode) {

            }

            @Override
            public void v(boolean shuffleModeEnabled) {

            }

            @Override
            public void j(ExoPlaybackException error) {

            }

            @Override
            public void Q(boolean isLoading) {

            }

            @Override
            public void n(w0 timeline, int reason) {

            }

            @Override
            public void f(int position) {

            }

            @Override
            public void e(boolean shuffleModeEnabled) {

            }
        });
    }

    private o createDataSourceFactory() {

        return new o(context,"AcmePlayer");
    }

    private void notifyTrackChanged() {
        // Removing through the iterator lets cleared references be pruned mid-loop without a
        // ConcurrentModificationException.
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
     * PLAY is announced synchronously, and the service's listener calls startForeground at that
     * point.
     */
    private void prepareAndPlay(s mediaSource, long position) {
        player.q(true);
        player.Z(mediaSource);
        player.b(position);
        notifyPlayerState(PlayerState.PLAY);
    }

    public void addListener(PlayerListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Only play-from-URI is advertised, because m() returns just that flag. Search, media id and
     * custom commands are ignored.
     */
    public void attachMediaSession(MediaSessionCompat mediaSession) {
        com.google.android.exoplayer2.ext.mediasession.a mediaSessionConnector =
                new com.google.android.exoplayer2.ext.mediasession.a(mediaSession);
        mediaSessionConnector.R(player);
        mediaSessionConnector.Q(new com.google.android.exoplayer2.ext.mediasession.a.i_2() {
            @Override
            public boolean a(m0 player, v controlDispatcher, String command, Bundle extras, ResultReceiver cb) {
                // ignore
                return false;
            }

            @Override
            public void d(String query, boolean playWhenReady, Bundle extras) {
                // ignore
            }

            @Override
            public long m() {
                return PlaybackStateCompat.ACTION_PLAY_FROM_URI;
            }

            @Override
            public void p(Uri uri, boolean playWhenReady, Bundle extras) {
                // Extras are read as a PlayMusicData bundle. currentData then feeds the metadata
                // below, and playback starts at its getStartAtOrZero position.
                currentData = PlayMusicData.fromBundle(extras);
                playUri(uri, currentData.getStartAtOrZero());
            }

            @Override
            public void o(String mediaId, boolean playWhenReady, Bundle extras) {
                // ignore
            }

            @Override
            public void l(boolean enabled) {
                // ignore
            }
        });

        // When currentData is set, every metadata request also fires notifyTrackChanged, which
        // makes the service clear its artwork and rebuild the notification. Without data, empty
        // metadata is returned.
        mediaSessionConnector.P(new com.google.android.exoplayer2.ext.mediasession.a.h_2() {
            @Override
            public MediaMetadataCompat a(m0 player) {
                MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();

                if (currentData != null) {
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentData.getArtist());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentData.getTitle());
                    metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, currentData.getImageUrl());

                    notifyTrackChanged();
                }

                return metadataBuilder.build();
            }
        });

        mediaSessionConnector.O(
                playerHolder.createDelayedStopAction(this),
                playerHolder.createSetVolumeAction(this));
    }

    /**
     * Announcing PAUSE is what reposts the service notification with a resume button.
     */
    public void pause() {
        player.q(false);
        notifyPlayerState(PlayerState.PAUSE);
    }

    /**
     * Builds a new media source on every call, replacing whatever was playing.
     */
    public void playUri(Uri uri, long position) {
        p.b builder = new p.b(createDataSourceFactory());
        builder.b(new com.google.android.exoplayer2.b1.f_2());
        prepareAndPlay(builder.a(uri), position);
    }

    public void play() {
        player.q(true);
        notifyPlayerState(PlayerState.PLAY);
    }

    public void setVolume(float volume) {
        player.d0(volume);
    }

    /**
     * After this the player is not reused. The service calls it only from stopPlayback.
     */
    public void release() {
        player.B();
    }
}
