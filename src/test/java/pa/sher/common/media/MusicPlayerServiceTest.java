package pa.sher.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Bundle song(String title) {
        Bundle song = new Bundle();
        song.putString("title", title);
        song.putString("artist", "Artista");
        return song;
    }

    @Test
    public void songsPlayThroughTheSession() {
        MusicPlayerService service = Robolectric.buildService(MusicPlayerService.class).create().get();
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        controller.getTransportControls().playFromUri(Uri.parse("http://127.0.0.1:8089/cdn/a.mp3"), song("Primera"));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager bar = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(bar).getNotification(1557);
        System.out.println("MUSIC " + (shown == null ? null : shadowOf(shown).getContentTitle()) + " " + controller.getPlaybackState() + " " + shadowOf(service).getLastForegroundNotification());
        controller.getTransportControls().playFromUri(Uri.parse("http://127.0.0.1:8089/cdn/b.mp3"), song("Segunda"));
        shadowOf(Looper.getMainLooper()).idle();
        shown = shadowOf(bar).getNotification(1557);
        System.out.println("MUSIC " + (shown == null ? null : shadowOf(shown).getContentTitle()) + " " + controller.getPlaybackState() + " " + controller.getMetadata());
    }
}
