/*
 * Connects an app component to MusicPlayerService through a media browser and drives playback
 * through the session's controller. The constructor starts the connection, and only onConnected
 * builds the controller. Until then every command is dropped and every query returns null or
 * false. Requests reach the service's session as transport controls or as custom actions.
 */
package pa.sher.common.media;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import pa.sher.common.media.session.DelayedStopAction;
import pa.sher.common.media.session.SetVolumeAction;
import pa.sher.common.network.model.PlayMusicData;

public class MusicPlayerClient {
    private MediaBrowserCompat browser;
    private MediaControllerCompat controller;
    private Context context;

    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    // Runs once the browser connection succeeds; the token is the one the service
                    // published with setSessionToken().
                    MediaSessionCompat.Token token = browser.getSessionToken();
                    controller = new MediaControllerCompat(context.getApplicationContext(), token);
                    controller.registerCallback(controllerCallback);
                }
            };

    /**
     * Registered on the controller, but both callbacks are empty, so pushed state changes are not
     * tracked; the queries below read the controller's current state instead.
     */
    MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    };

    public MusicPlayerClient(Context context) {
        this.context = context;
        this.browser = new MediaBrowserCompat(
                context,
                new ComponentName(context, MusicPlayerService.class),
                connectionCallback,
                null);

        // connect() completes asynchronously, so the controller is still null right after
        // construction.
        this.browser.connect();
    }

    /**
     * Does not disconnect the browser; it only cancels any pending delayed stop through the
     * controller.
     */
    public void releaseController() {
        if (controller != null) {
            DelayedStopAction.cancelDelayedStop(controller);
        }
    }

    /**
     * Returns null rather than 0 when nothing is known, so callers can tell missing state from
     * position zero.
     */
    public Long getPlaybackPosition() {
        if (controller == null) { return null; }

        PlaybackStateCompat playbackState = controller.getPlaybackState();
        if (playbackState == null) { return null; }

        return playbackState.getPosition();
    }

    public boolean isPlaying() {
        if (controller == null) { return false; }

        PlaybackStateCompat playbackState = controller.getPlaybackState();
        if (playbackState == null) { return false; }

        return playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * The track data travels as extras and is read back on the service with
     * PlayMusicData.fromBundle; with null data the extras stay null.
     */
    public void playUri(String uriString, PlayMusicData playMusicData) {
        Bundle extras = null;

        if (controller != null) {

            if (playMusicData != null) {
                extras = playMusicData.toBundle();
            }

            controller.getTransportControls().playFromUri(Uri.parse(uriString), extras);
        }
    }

    public void setVolume(float newVolume) {
        // Requires STATE_PLAYING, which also covers the not-connected case, so volume changes
        // while paused are ignored.
        if (!isPlaying()) { return; }

        SetVolumeAction.requestSetVolume(controller, newVolume);
    }

    public void stopPlayback() {
        if (controller != null) {
            controller.getTransportControls().stop();
        }
    }

    public void seekTo(long position) {
        if (controller != null) {
            controller.getTransportControls().seekTo(position);
        }
    }
}
