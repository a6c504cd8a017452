/*
 * Static setters that write the service's two injected fields directly; this class reaches the
 * fields because it shares their package.
 */
package pa.sher.common.media;

import android.app.NotificationManager;

public final class MusicPlayerServiceMembersInjector {
    public static void injectNotificationManager(MusicPlayerService instance,
                                                 NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectMusicPlayer(MusicPlayerService instance, MusicPlayer musicPlayer) {
        instance.musicPlayer = musicPlayer;
    }
}
