/*
 * Runs music playback as a media browser service. After injection it listens to MusicPlayer,
 * creates the media session, publishes its token to clients and attaches the player to it. Player
 * events drive a media-style notification: PLAY promotes the service to the foreground, PAUSE
 * redraws the notification with a resume button, and ENDED drops the foreground state. The
 * notification's buttons send ACTION_PAUSE, ACTION_RESUME and ACTION_STOP back to onStartCommand,
 * where the stop action releases the player and ends the service. The browse tree is empty, so
 * clients control playback only through the session.
 */
package pa.sher.common.media;

import pa.sher.common.R;
import timber.log.Timber;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

import pa.sher.common.notification.NotificationHelper;

public class MusicPlayerService extends BaseMusicService {
    /**
     * Both fields are set by injection during BaseMusicService.onCreate and stay package-private
     * so MusicPlayerServiceMembersInjector can assign them.
     */
    MusicPlayer musicPlayer;
    NotificationManager notificationManager;

    private MediaSessionCompat mediaSession;
    private Bitmap defaultArtwork;
    /**
     * Artwork for the current track loaded by Glide; null means not loaded yet, which makes
     * buildNotification start a load.
     */
    private Bitmap artworkBitmap;

    MusicPlayer.PlayerListener playerListener = new MusicPlayer.PlayerListener() {

        @Override
        public void onPlayerStateChanged(MusicPlayer.PlayerState state) {
            switch (state) {
                case PLAY:
                    startForegroundPlayback();
                    break;
                case PAUSE:
                    buildNotification(true);
                    break;
                case ENDED:
                    stopForegroundNotification();
                    break;
                default:
                    Timber.i("Unkown player state: %s", state);
            }
        }

        @Override
        public void onTrackChanged() {
            // Clearing the bitmap makes buildNotification fetch the new track's icon instead of
            // reusing the previous one.
            artworkBitmap = null;
            buildNotification(false);
        }
    };

    /**
     * stopForeground(false) takes the service out of the foreground but keeps the notification, so
     * the user can resume from it. musicPlayer.pause() also reports PAUSE, which redraws the
     * paused notification through the listener.
     */
    private void showPausedNotification() {
        musicPlayer.pause();
        stopForeground(false);
        buildNotification(true);
    }

    private void startForegroundPlayback() {
        // The same id 1557 is used here, in notify() and in cancel(), so there is a single
        // notification that each build replaces.
        startForeground(1557, buildNotification(false));
    }

    private void stopForegroundNotification() {
        stopForeground(true);
    }

    private void cancelNotification() {
        notificationManager.cancel(1557);
    }

    private void resumePlayback() {
        // play() reports PLAY, whose listener calls startForeground again, so resuming after a
        // pause restores the foreground state.
        musicPlayer.play();
        buildNotification(false);
    }

    /**
     * Builds and posts the notification from the session's current metadata: title and subtitle
     * come from its description, and the large icon falls back to the default artwork until a
     * loaded bitmap exists. The notification is returned so startForeground can use it.
     */
    private Notification buildNotification(boolean paused) {
        NotificationHelper.ensureChannel(notificationManager);

        Intent stopIntent = new Intent(this, MusicPlayerService.class);
        stopIntent.setAction("ACTION_STOP");
        // All three PendingIntents share request code 1, but their intents differ in action, so
        // the system keeps them apart.
        PendingIntent stopPendingIntent = PendingIntent.getService(this,1,
                stopIntent, 0);

        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();
        MediaDescriptionCompat description = mediaMetadata.getDescription();

        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        mediaStyle.setMediaSession(mediaSession.getSessionToken());
        // Index 0 is the first action added, the stop action, so the compact view shows stop.
        mediaStyle.setShowActionsInCompactView(0);
        mediaStyle.setShowCancelButton(true);
        mediaStyle.setCancelButtonIntent(stopPendingIntent);

        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this,
                "com.syrivel.asistentesherpa.NOTIFICATION_CHANNEL_ID");
        {
            builder.setContentTitle(description.getTitle());
            builder.setContentText(description.getSubtitle());
            builder.setLargeIcon(artworkBitmap != null ? artworkBitmap : defaultArtwork);
            builder.setSmallIcon(R.drawable.ic_music_notification);
            builder.setColor(androidx.core.content.ContextCompat.getColor(this, R.color.c));
            builder.setVibrate(new long[]{500, 300});
            builder.setLights(-0xff01, 1000, 300);
            builder.addAction(R.drawable.p, getString(R.string.L1), stopPendingIntent);
            builder.setDeleteIntent(stopPendingIntent);
            builder.setStyle(mediaStyle);
        }
        // Starts an asynchronous load only while no bitmap is stored, so the notification posted
        // now shows the default artwork. Every callback stores a bitmap, or the default on failure
        // or clear, and rebuilds with the same paused flag, so the rebuild does not start another
        // load.
        if (description.getIconUri() != null && artworkBitmap == null) {
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(description.getIconUri())
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                             @Override
                             public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                 artworkBitmap = bitmap;
                                 buildNotification(paused);
                             }
                         @Override
                         public void onLoadFailed(Drawable errorDrawable) {
                             artworkBitmap = defaultArtwork;
                             buildNotification(paused);
                         }
                         @Override
                         public void onLoadCleared(Drawable errorDrawable) {
                             artworkBitmap = defaultArtwork;
                             buildNotification(paused);
                         }
                    });
        }

        // Paused notifications offer resume and playing ones offer pause, each as the second
        // action after stop.
        if (paused) {
            Intent resumeIntent = new Intent(this, MusicPlayerService.class);
            resumeIntent.setAction("ACTION_RESUME");
            PendingIntent resumePendingIntent = PendingIntent.getService(this,1,
                    resumeIntent, 0);
            builder.addAction(R.drawable.o, getString(R.string.K1), resumePendingIntent);
        } else {
            Intent pauseIntent = new Intent(this, MusicPlayerService.class);
            pauseIntent.setAction("ACTION_PAUSE");
            PendingIntent pausePendingIntent = PendingIntent.getService(this,1, pauseIntent, 0);
            builder.addAction(R.drawable.n, getString(R.string.J1), pausePendingIntent);
        }

        Notification notification = builder.build();
        notificationManager.notify(1557, notification);
        return notification;
    }

    /**
     * Takes the service out of the foreground and removes the notification, then releases the
     * player and stops the service.
     */
    public void stopPlayback() {
        stopForeground(true);
        cancelNotification();

        musicPlayer.release();
        stopSelf();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root with no extras.
        return new BrowserRoot("__ROOT__", null);
    }


    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Always answers with an empty list, whatever the parent id.
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        result.sendResult(mediaItems);
    }

    @Override
    public void onCreate() {
        // super.onCreate() runs injection first, so musicPlayer and notificationManager are set
        // before they are used below.
        super.onCreate();
        musicPlayer.addListener(playerListener);
        mediaSession = new MediaSessionCompat(this, "MusicService");
        // Publishing the token is what lets MusicPlayerClient's browser build its controller on
        // connect.
        setSessionToken(mediaSession.getSessionToken());
        musicPlayer.attachMediaSession(mediaSession);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // Decoded once here and used whenever no track artwork is available.
        defaultArtwork = BitmapFactory.decodeResource(getResources(), R.drawable.default_artwork);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            switch (action) {
                case "ACTION_PAUSE":
                    showPausedNotification();
                    break;
                case "ACTION_STOP":
                    stopPlayback();
                    break;
                case "ACTION_RESUME":
                    resumePlayback();
                    break;
                default:
                    Timber.i("Unkown player command: %s", action);
            }
        }
        // START_STICKY lets the system restart the service after it is killed, passing a null
        // intent, which the check above skips.
        return START_STICKY;
    }
}
