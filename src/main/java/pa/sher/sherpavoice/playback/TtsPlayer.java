/*
 * Singleton that plays speech, remote URLs, local URIs and raw resources through one shared
 * MediaPlayer. Text is looked up as a cached wav file in a "tts" folder under the cache directory.
 * If that file is missing, TtsEngine synthesizes it, with one retry, before playback starts. Each
 * play method stops the current player when its target differs, records the new target, then
 * starts playback; playback requests transient audio focus and posts playing or paused status on
 * EventBus. Registered listeners are told onFinished when stopPlayer releases the player, and the
 * list is then cleared.
 */
package pa.sher.sherpavoice.playback;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;

import app.logging.ErrorLogger;
import pa.sher.common.concurrent.SynchronizedList;
import pa.sher.common.core.BuildConfigManager;
import pa.sher.common.media.PlaybackContract;
import pa.sher.common.util.ApkFile;
import pa.sher.sherpavoice.tts.AudioData;
import pa.sher.sherpavoice.tts.TtsEngine;
import pa.sher.sherpavoice.tts.TtsRequest;
import text.util.StringHelper;
import text.util.TextMatcher;

/*
 * Singleton TTS object
 */

public class TtsPlayer {
    /*
     * Singleton
     */
    private static TtsPlayer instance;

    /**
     * Async TTS generation
     */
    TtsEngine downloader;

    /**
     * Created lazily by startPlayback or playResource and set to null on release. While it is
     * non-null, startPlayback just calls start() again without loading a new data source, so
     * callers must stop the player before switching to a new target.
     */
    private MediaPlayer player;
    final Context context;

    /**
     * Text currently playing
     */
    String currentText = "";
    /**
     * The play methods reset all four of these target fields together. At most one of them
     * describes what the player holds, and the isPlaying, seek and position queries compare
     * against them.
     */
    private String currentUrl = "";
    private Uri currentUri = null;
    private int currentResId = 0;
    /**
     * Set by playUri, playUrl and playTextWithSource; playResource leaves it unchanged, so it
     * keeps the previous value during resource playback.
     */
    private PlaySource source = PlaySource.UNKNOWN;

    /*
     * Listeners of the TTS object
     */
    static ListenerList listeners = new ListenerList();
    /**
     * Remaining plays of a raw resource, decremented on each completion.
     */
    private int repeatCount = 0;
    /**
     * Cleared at once on the calling thread by pause and releaseAudioFocus, even though focus is
     * abandoned later in the background.
     */
    private boolean playing = false;

    /**
     * Ignores focus changes. The same instance is passed to both requestAudioFocus and
     * abandonAudioFocus, so abandon can match the earlier request.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Only reached through getInstance, which passes the application context.
     */
    private TtsPlayer(Context context) {
        this.context = context;
    }

    /**
     * prepare() is synchronous, so this blocks the calling thread until the source is ready, which
     * includes network loading for URLs. When a player already exists, only start() runs and the
     * new uri is not loaded.
     */
    final void startPlayback(Uri uri, final PlaybackListener listener, AudioData type) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (player == null) {
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                player.setDataSource(context, uri);
                player.prepare();
                player.setLooping(false);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Checked before stopPlayer, because stopPlayer calls onFinished on
                        // registered listeners and then clears the list. Checking here avoids a
                        // second onFinished for registered listeners, while unregistered ones
                        // (from playUri or playUrl) still get one.
                        final boolean registered = isRegistered(listener);
                        stopPlayer(false);
                        if (listener != null && !registered) {
                            listener.onFinished();
                        }
                    }
                });
            }
            playing = true;
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            player.start();
            if (listener != null) {
                // Duration is in milliseconds, taken from the prepared player.
                listener.onPrepared(player.getDuration(), type);
            }
            EventBus.getDefault().post(new PlaybackContract(PlaybackContract.PlaybackCommand.STATUS_PLAYING, PlaybackContract.MediaCategory.BASE));
        } catch (Exception e) {
            // When a prepare or data source error occurs, the file at the URI's path is deleted if
            // it exists. Otherwise getFileForText would find that file again and playback would
            // skip synthesis and fail on the same data.
            if (e.getMessage() != null && (e.getMessage().startsWith("Prepare failed") ||
                    e.getMessage().startsWith("setDataSourceFD"))) {
                File file = new File(uri.getPath());
                if (file.exists()) {
                    file.delete();
                }
            }
            // Drops the partly set up player so the next call builds a fresh one instead of
            // restarting a broken instance.
            if (player != null) {
                player.release();
                player = null;
            }
            ErrorLogger.error(e, "Exception playing");
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * Uses reference identity, not equals, to find the listener.
     */
    private boolean isRegistered(PlaybackListener listener) {
        for (PlaybackListener registered : listeners) {
            if (registered == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * Abandoning focus runs on a new thread, so it can finish after this method returns.
     */
    private void releaseAudioFocus(final boolean sync) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (context != null) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(
                            Context.AUDIO_SERVICE);
                    try {
                        audioManager.abandonAudioFocus(focusListener);
                    } catch (NullPointerException e) {
                        // Getting some null pointers from AudioFocus with Bluetooth
                        ErrorLogger.warn(e, "Bluetooth error");
                    }
                }
            }
        }).start();
        playing = false;
    }

    /**
     * The name is made from the text's hashCode, its length and the type name, or "-" when type is
     * null; null text is handled as empty. Example: "Hi" has hash 72*31+105 = 2337 and length 2,
     * giving sherpa-tts_2337_2_-.wav. Negative hashes keep their minus sign. Texts with the same
     * hash and length share one file.
     */
    public static File getFileForText(Context context, String text, AudioData type) {
        File folder = new File(ApkFile.getCacheDirPath(context), "tts");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final String normalizedText = StringHelper.nullToEmpty(text);
        // avoid /
        final String fileName = "sherpa-tts_" + Integer.toString(normalizedText.hashCode()) +
                "_" + Integer.toString(normalizedText.length()) + "_" +
                (type != null ? type.name() : "-") + ".wav";
        File file = new File(folder, fileName);
        // In demo mode a missing file is filled from the asset demo/sherpa_tts_<hash>.wav; that
        // key leaves out length and type. The output stream opens only after the asset opens, so a
        // missing asset creates no file and synthesis happens as usual.
        if (BuildConfigManager.getInstance().isDemoMode() && !file.exists()) {
            InputStream is = null;
            FileOutputStream os;
            final String assetKey = "sherpa_tts_" + Integer.toString(
                    normalizedText.hashCode()) + ".wav";
            try {
                is = context.getResources().getAssets().open("demo/" + assetKey);
                os = new FileOutputStream(file);
                IOUtils.copy(is, os);
                os.close();
            } catch (Exception e) {
                ErrorLogger.warn(e, "Overload file for TTS not found: " + fileName);
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    ErrorLogger.warn(e, "getFileForText close assets inputstream: " + fileName);
                }
            }
        }
        return file;
    }

    @Deprecated
    public static TtsPlayer getInstance(Context context) {
        // The whole check-and-create runs under the class lock, so concurrent first calls get one
        // instance.
        synchronized (TtsPlayer.class) {
            if (instance == null) {
                // Use always the ApplicationContext as a Singleton holding activity context can cause leaks.
                instance = new TtsPlayer(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * Returns false while paused, because pause clears playing.
     */
    public boolean isPlayingText(String text) {
        return text != null && currentText.equals(text) && playing;
    }

    public boolean isPlayingUri(Uri uri) {
        return uri != null && currentUri != null && currentUri.equals(uri) && playing;
    }

    public boolean isPlayingUrl(String url) {
        return url != null && currentUrl.equals(url) && playing;
    }

    /**
     * Any request with a non-blank URL counts as cached; only text requests check the disk.
     */
    public boolean isCachedItem(TtsRequest ttsRequest) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            return isCachedText(ttsRequest.getText(), ttsRequest.getType());
        }
        return true;
    }

    public boolean isCachedText(String text, AudioData type) {
        // A missing file reports length 0, so both a missing file and an empty file count as not
        // cached.
        return getFileForText(context, text, type).length() > 0;
    }

    /**
     * Keeps the player for resume. The paused status is posted only when a player exists, but
     * focus is released and playing is cleared in every case.
     */
    public void pause() {
        if (player != null) {
            player.pause();
            EventBus.getDefault().post(new PlaybackContract(PlaybackContract.PlaybackCommand.STATUS_PAUSED, PlaybackContract.MediaCategory.BASE));
        }
        // dont do stopPlayer(false) to keep the player and resume later
        releaseAudioFocus(false);
        playing = false;
    }

    /**
     * The same resId reuses the existing player, and volume is applied only when a player is
     * created. Nothing plays unless the ringer is in normal mode, though the target fields are
     * still reset. This path does not request audio focus.
     */
    public void playResource(int resId, int repeat, float volume) {
        if (currentResId != resId) {
            stopPlayer(true);
        }
        currentUri = null;
        currentText = "";
        currentUrl = "";
        currentResId = resId;
        final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                repeatCount = repeat;
                if (player == null) {
                    // MediaPlayer.create returns an already prepared player, or null on failure; a
                    // null result throws on the next line and is caught below.
                    player = MediaPlayer.create(context, currentResId);
                    player.setVolume(volume, volume);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Example with repeat = 3: the count goes to 2 and restarts, then 1
                            // and restarts, then 0 and stops, for three plays in total. A repeat
                            // of 0 or 1 plays once.
                            repeatCount--;
                            if (repeatCount <= 0) {
                                stopPlayer(false);
                            } else {
                                player.start();
                            }
                        }
                    });
                }
                playing = true;
                player.start();
            } catch (Exception e) {
                ErrorLogger.error(e, "Exception playing");
            }
        }
    }

    public void playUri(PlaySource src, Uri uri, PlaybackListener listener) {
        // For the same URI the existing player is restarted rather than reloaded.
        boolean same = currentUri != null && currentUri.equals(uri);
        source = src;
        if (!same) {
            stopPlayer(true);
        }
        currentText = "";
        currentUrl = "";
        currentResId = 0;
        currentUri = uri;
        startPlayback(uri, listener, null);
    }

    public void playUrl(PlaySource src, String url, PlaybackListener listener) {
        // A null url throws here, because equals is called on currentUrl with the argument.
        boolean same = currentUrl.equals(url);
        source = src;
        if (!same) {
            stopPlayer(true);
        }
        currentText = "";
        currentUri = null;
        currentResId = 0;
        currentUrl = url;
        startPlayback(Uri.parse(url), listener, null);
    }

    public void stop() {
        stopPlayer(false);
    }

    /**
     * The order matters: release and null the player first, then notify and clear listeners. An
     * exception skips the rest, leaving the player and listeners in place. Focus is released
     * whether or not a player exists.
     */
    public void stopPlayer(boolean sync) {
        if (player != null) {
            try {
                player.stop();
                player.reset();
                EventBus.getDefault().post(new PlaybackContract(PlaybackContract.PlaybackCommand.STATUS_PAUSED, PlaybackContract.MediaCategory.BASE));

                player.release();
                player = null;
                listeners.notifyCompleted();
                listeners.clear();
                currentResId = 0;
            } catch (IllegalStateException e) {
                ErrorLogger.error(e, "Exception stoping the media player");
            } catch (NullPointerException e) {
                ErrorLogger.error(e, "NullPointer when releasing the media player");
            }
        }
        releaseAudioFocus(sync);
    }

    /**
     * Resumes whatever the player holds, with no check of the current target.
     */
    public void resume() {
        if (player != null) {
            if (!player.isPlaying()) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                player.start();
                playing = true;
                EventBus.getDefault().post(new PlaybackContract(PlaybackContract.PlaybackCommand.STATUS_PLAYING, PlaybackContract.MediaCategory.BASE));
            }
        }
    }

    public void playText(String text, AudioData type, PlaybackListener listener) {
        playTextWithSource(PlaySource.UNKNOWN, text, type, listener);
    }

    public void playTextWithSource(PlaySource src, String text, AudioData type, PlaybackListener listener) {
        // For the same text the old player is kept, so startPlayback restarts it without rereading
        // the file.
        boolean same = currentText.equals(text);
        source = src;
        if (!same) {
            stopPlayer(true);
        }
        currentText = text;
        currentUri = null;
        currentResId = 0;
        currentUrl = "";
        File file = getFileForText(context, text, type);
        // Added before playback so the completion path reaches this listener through
        // notifyCompleted. A null listener is also added, and the notify loops skip nulls.
        listeners.add(listener);
        if (file.exists()) {
            startPlayback(Uri.fromFile(file), listener, type);
        } else {
            // The callback keeps the target file, so a retry writes to the same path.
            downloadText(text, type,
                    new TtsDownloadCallback(this, text, listener, type, file), file);
        }
    }

    public void playItem(PlaySource src, TtsRequest ttsRequest, PlaybackListener listener) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            playTextWithSource(src, ttsRequest.getText(), ttsRequest.getType(), listener);
        } else {
            playUrl(src, ttsRequest.getUrl(), listener);
        }
    }

    public void seekText(String text, int position) {
        if (player == null) {
            // Protect against not previously created player
            return;
        }
        // A seek is ignored unless the text is the current one.
        if (text != null && currentText.equals(text)) {
            player.seekTo(position);
        }
    }

    public void seekUrl(String url, int lastPosition) {
        if (player == null) {
            // Protect against not previously created player
            return;
        }
        if (url != null && currentUrl.equals(url)) {
            player.seekTo(lastPosition);
        }
    }

    public void seekTo(TtsRequest ttsRequest, int position) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            seekText(ttsRequest.getText(), position);
        } else {
            seekUrl(ttsRequest.getUrl(), position);
        }
    }

    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    /**
     * Only one synthesis runs at a time: any earlier one is stopped before the engine is fetched
     * again.
     */
    public void downloadText(String text, AudioData type, TtsEngine.TtsCallback cb, File file) {
        if (file == null) {
            file = getFileForText(context, text, type);
        }
        if (downloader != null) {
            downloader.stop();
        }
        downloader = TtsEngine.getInstance(context);
        downloader.synthesizeToFile(text, file, cb);
    }

    /**
     * Returns 0 when no player exists.
     */
    public int getAudioSessionId() {
        if (player == null) {
            // Protect against not previously created player
            return 0;
        }
        return player.getAudioSessionId();
    }

    public int getCurrentPosition(TtsRequest ttsRequest) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            return getCurrentPositionText(ttsRequest.getText());
        } else {
            return getCurrentPositionUrl(ttsRequest.getUrl());
        }
    }

    public int getDuration(TtsRequest ttsRequest) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            return getDurationText(ttsRequest.getText());
        } else {
            return getDurationUrl(ttsRequest.getUrl());
        }
    }

    /**
     * Position in milliseconds, or 0 when no player exists or the text is not current.
     */
    public int getCurrentPositionText(String text) {
        if (text != null && player != null && currentText.equals(text)) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDurationText(String text) {
        if (text != null && player != null && currentText.equals(text)) {
            return player.getDuration();
        }
        return 0;
    }

    public int getCurrentPositionUrl(String url) {
        if (url != null && player != null && currentUrl.equals(url)) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDurationUrl(String url) {
        if (url != null && player != null && currentUrl.equals(url)) {
            return player.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPlayingSource(PlaySource src) {
        // Compares the source last set by a play method.
        return isPlaying() && source.equals(src);
    }

    public boolean isPlayingItem(TtsRequest ttsRequest) {
        if (TextMatcher.isBlankString(ttsRequest.getUrl())) {
            return isPlayingText(ttsRequest.getText());
        } else {
            return isPlayingUrl(ttsRequest.getUrl());
        }
    }

    /**
     * Each notify call walks the list and skips null entries.
     */
    public static class ListenerList extends SynchronizedList<PlaybackListener> {

        public void notifyCompleted() {
            for (PlaybackListener listener : this) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }

        public void notifyError() {
            for (PlaybackListener listener : this) {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    /**
     * Handles the result of the first synthesis. On error it retries once, but only for types
     * other than NATIVE and only while the same text is still current. On success it plays the
     * file if the text is still current; otherwise it tells its listener onFinished.
     */
    static class TtsDownloadCallback implements TtsEngine.TtsCallback {

        final TtsPlayer owner;
        final String text;
        final PlaybackListener listener;
        final AudioData type;
        final File file;

        TtsDownloadCallback(TtsPlayer owner, String text, PlaybackListener listener,
                            AudioData type, File file) {
            this.owner = owner;
            this.text = text;
            this.listener = listener;
            this.type = type;
            this.file = file;
        }

        @Override
        public void onError() {
            owner.downloader = null;
            // When the text has changed, a retry would be wasted, so only this listener gets
            // onError.
            if (AudioData.NATIVE.equals(type) || !owner.currentText.equals(text)) {
                if (listener != null) {
                    listener.onError();
                }
            } else {
                // Retry the synthesis once with a new TtsEngine
                owner.downloader = TtsEngine.getInstance(owner.context);
                owner.downloader.synthesizeToFile(text, file, new RetryCallback(this));
            }
        }

        @Override
        public void onDone(File file) {
            // Cleared so downloadText does not call stop on an engine that has already finished.
            owner.downloader = null;
            if (owner.currentText.equals(text)) {
                owner.startPlayback(Uri.fromFile(file), listener, type);
            } else {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }

        /**
         * The second attempt does not retry again. On error it notifies every registered listener,
         * not only the parent's. On success for a text that is no longer current, it does nothing
         * and tells no listener.
         */
        static class RetryCallback implements TtsEngine.TtsCallback {
            final TtsDownloadCallback parent;

            RetryCallback(TtsDownloadCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onError() {
                parent.owner.downloader = null;
                listeners.notifyError();
            }

            @Override
            public void onDone(File file) {
                parent.owner.downloader = null;
                if (parent.owner.currentText.equals(parent.text)) {
                    parent.owner.startPlayback(Uri.fromFile(file), parent.listener, parent.type);
                }
            }
        }
    }

    /**
     * Recorded by the play methods and compared by isPlayingSource.
     */
    public enum PlaySource {
        UNKNOWN, CARD_TTS, RESPONSE, MUSIC
    }
}
