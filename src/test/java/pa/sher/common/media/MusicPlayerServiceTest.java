package pa.sher.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.ISessionCallback;
import android.media.session.MediaController;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.syrivel.backend.BackendStandIn;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTransportControls;
import org.robolectric.util.ReflectionHelpers;

import pa.sher.common.media.session.DelayedStopAction;
import pa.sher.common.media.session.SetVolumeAction;
import pa.sher.common.network.model.PlayMusicData;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerServiceTest {

    @Rule
    public TemporaryFolder content = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<MusicPlayerService> host;
    private MusicPlayerService service;
    private MediaSessionCompat session;
    private SimpleExoPlayer player;

    @Before
    public void start() throws Exception {
        for (String song : new String[]{"uno", "dos"}) {
            File file = new File(content.getRoot(), "cdn/" + song + ".wav");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), silence(120));
        }
        System.setProperty("backend.content", content.getRoot().getPath());
        BackendStandIn.start();
    }

    @After
    public void stop() {
        BackendStandIn.stop();
        System.clearProperty("backend.content");
    }

    /** A song of silence, 8 kHz 8-bit mono WAV. */
    private static byte[] silence(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        Arrays.fill(wav.array(), 44, 44 + size, (byte) 128);
        return wav.array();
    }

    /**
     * Runs what the session and the player posted. On a phone a controller reads the metadata that the session last
     * handed to the system; Robolectric's controller answers only what is set on it, so hand it the session's.
     */
    private void settle() {
        ShadowLooper.idleMainLooper();
        MediaMetadataCompat metadata = ReflectionHelpers.getField(ReflectionHelpers.getField(session, "mImpl"), "mMetadata");
        shadowOf((MediaController) session.getController().getMediaController()).setMetadata((MediaMetadata) metadata.getMediaMetadata());
    }

    /**
     * Robolectric's controller keeps the command it is given; the system hands it to the session's callback binder
     * (ISessionCallback), so this does that.
     */
    private void send(Consumer<MediaControllerCompat> request) throws Exception {
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        request.accept(controller);
        ShadowTransportControls sent = shadowOf(((MediaController) controller.getMediaController()).getTransportControls());
        ISessionCallback system = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        if (sent.getCustomAction() != null) {
            system.onCustomAction(app.getPackageName(), Process.myPid(), Process.myUid(), sent.getCustomAction(), sent.getCustomActionArgs());
        } else {
            // the shadow keeps the URI alone: the same song's extras
            system.onPlayFromUri(app.getPackageName(), Process.myPid(), Process.myUid(), sent.getUri(), song(sent.getUri()).toBundle());
        }
        settle();
    }

    private static PlayMusicData song(Uri uri) {
        PlayMusicData song = new PlayMusicData();
        song.setTitle(uri.getLastPathSegment().replace(".wav", ""));
        song.setArtist("Ana");
        return song;
    }

    /** Lets the player's threads run (the clock moving on) until it reaches the state, at most 10 s. */
    private void runPlayerUntil(int state) throws InterruptedException {
        for (int i = 0; i < 200 && player.getPlaybackState() != state; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        settle();
        assertEquals(state, player.getPlaybackState());
    }

    private Notification notification() {
        return shadowOf(service.notificationManager).getNotification(1557);
    }

    /** The action a notification button sends back to the service. */
    private String button(int index) {
        return shadowOf(notification().actions[index].actionIntent).getSavedIntent().getAction();
    }

    /** A button press: the system starts the service with the button's intent. */
    private void press(int index) {
        host.withIntent(shadowOf(notification().actions[index].actionIntent).getSavedIntent()).startCommand(0, index);
        settle();
    }

    /** Creates the service as the host does and takes its session and player. */
    private void startService() {
        host = Robolectric.buildService(MusicPlayerService.class).create();
        service = host.get();
        session = ReflectionHelpers.getField(service, "mediaSession");
        player = ReflectionHelpers.getField(service.musicPlayer, "player");
    }

    /** Two songs played through the session, ducked, paused and resumed from the notification, stopped after 1 minute and from the notification. */
    @Test
    public void playsThroughTheSessionWithNotificationControls() throws Exception {
        host = Robolectric.buildService(MusicPlayerService.class).create();
        service = host.get();
        // what a MediaBrowser binding gets: the root and the token of the service's session
        assertEquals("__ROOT__", service.onGetRoot(app.getPackageName(), Process.myUid(), null).getRootId());
        session = ReflectionHelpers.getField(service, "mediaSession");
        assertEquals(session.getSessionToken(), service.getSessionToken());
        player = ReflectionHelpers.getField(service.musicPlayer, "player");
        settle();

        // the first song is read whole from the stand-in and played to its end (Robolectric's AudioTrack takes the
        // sound at once); the notification goes with it
        Uri uno = Uri.parse("http://127.0.0.1:8089/cdn/uno.wav");
        send(music -> music.getTransportControls().playFromUri(uno, song(uno).toBundle()));
        assertEquals(1557, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("ACTION_STOP", button(0));
        assertEquals("ACTION_PAUSE", button(1));
        runPlayerUntil(Player.STATE_ENDED);
        assertEquals(uno, player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(120_000, player.getCurrentPosition());
        assertNull(notification());

        Uri dos = Uri.parse("http://127.0.0.1:8089/cdn/dos.wav");
        send(music -> music.getTransportControls().playFromUri(dos, song(dos).toBundle()));
        assertEquals("ACTION_PAUSE", button(1));
        // while the assistant listens the music is ducked to 20 %
        send(music -> SetVolumeAction.requestSetVolume(music, 0.2f));
        assertEquals(0.2f, player.getVolume(), 0f);
        // an action the session does not offer is left aside
        send(music -> music.getTransportControls().sendCustomAction("SET_SPEED", new Bundle()));
        assertEquals(0.2f, player.getVolume(), 0f);
        assertTrue(player.getPlayWhenReady());

        press(1);
        assertFalse(player.getPlayWhenReady());
        assertEquals("ACTION_RESUME", button(1));
        assertEquals("dos", String.valueOf(notification().extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(shadowOf(service).isForegroundStopped());
        press(1);
        assertTrue(player.getPlayWhenReady());
        assertEquals("ACTION_PAUSE", button(1));
        // "stop in 1 minute", asked while paused (played, the song would end at once, as the first did)
        press(1);
        runPlayerUntil(Player.STATE_READY);
        send(music -> DelayedStopAction.requestDelayedStop(music, Duration.ofMinutes(1).toMillis()));
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        // the delayed stop only releases the player: the notification stays
        assertNotNull(notification());

        press(0);
        assertNull(notification());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** "Stop in 1 minute" asked while a song plays still stops the player after the next song has started. */
    @Test
    public void delayedStopOutlivesTheNextSong() throws Exception {
        startService();
        settle();
        Uri uno = Uri.parse("http://127.0.0.1:8089/cdn/uno.wav");
        Uri dos = Uri.parse("http://127.0.0.1:8089/cdn/dos.wav");
        send(music -> music.getTransportControls().playFromUri(uno, song(uno).toBundle()));
        send(music -> DelayedStopAction.requestDelayedStop(music, Duration.ofMinutes(1).toMillis()));
        send(music -> music.getTransportControls().playFromUri(dos, song(dos).toBundle()));
        runPlayerUntil(Player.STATE_ENDED);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    /** A seek asked through the app's client moves the playing song to that position. */
    @Test
    public void theClientSeeksThePlayingSong() throws Exception {
        startService();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MusicPlayerClient client = new MusicPlayerClient(app);
        settle();
        MediaControllerCompat connected = ReflectionHelpers.getField(client, "controller");
        assertEquals(service.getSessionToken(), connected.getSessionToken());

        Uri dos = Uri.parse("http://127.0.0.1:8089/cdn/dos.wav");
        send(music -> music.getTransportControls().playFromUri(dos, song(dos).toBundle()));
        press(1);
        runPlayerUntil(Player.STATE_READY);

        client.seekTo(Duration.ofSeconds(30).toMillis());
        ShadowTransportControls sent = shadowOf(((MediaController) connected.getMediaController()).getTransportControls());
        assertNull(sent.getCustomAction());
        ISessionCallback system = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
        system.onSeekTo(app.getPackageName(), Process.myPid(), Process.myUid(), sent.getSeekToPositionMs());
        settle();
        assertEquals(30_000, player.getCurrentPosition());
    }
}
