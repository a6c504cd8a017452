/*
 * Base for the speech engines and holder of the process-wide current engine. getInstance picks the
 * engine from the selected AudioData and rebuilds it when the type or default locale changed.
 * setEngine initializes the new engine with a shared listener that releases queued work.
 * synthesizeToFile records the caller's callback and queues the request until isReady. It then
 * runs generateAudio on an AsyncTask and reports on the main thread, unless stop dropped the
 * callback meanwhile. Subclasses supply getType and generateAudio, plus init and destroy;
 * getTtsFile names the cache files.
 */
package pa.sher.sherpavoice.tts;

import android.content.Context;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import com.franmontiel.localechanger.LocaleChanger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pa.sher.common.network.ConnectionFactory;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.SharedPrefs;
import text.util.StringHelper;
import text.util.TextMatcher;

abstract public class TtsEngine {

    /**
     * The current engine, replaced only in setEngine.
     */
    private static TtsEngine engine;

    private static Class<?> nuanceClass;
    /**
     * Cached result of the reflective lookup. Null means not tried yet; false means the class is
     * missing or failed to construct.
     */
    private static Boolean nuanceAvailable;

    /**
     * Exists only while setEngine runs; initCallback counts it down when init reports.
     */
    private static CountDownLatch engineInitLatch;
    private static TextToSpeech.OnInitListener initCallback =
            new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (engineInitLatch != null) {
                        engineInitLatch.countDown();
                    }
                    if (engine != null) {
                        // Releases the queued syntheses of whichever engine is current, and only
                        // on success; after a failure they stay queued.
                        engine.runPending(status == TextToSpeech.SUCCESS);
                    }
                }
            };
    private final Context context;
    /**
     * Work held back by runWhenReady until init succeeds, guarded by its own lock.
     */
    private final List<Runnable> pendingActions = new LinkedList<>();
    /**
     * Callbacks of syntheses in flight. stop and onPostExecute remove them, so each gets at most
     * one outcome from the async path.
     */
    private List<TtsCallback> callbacks = new LinkedList<>();
    /**
     * Default locale at creation; isLocaleCurrent compares against it.
     */
    private Locale locale;

    public TtsEngine(Context context) {
        // Wrapped by LocaleChanger so resources follow the locale that library manages.
        this.context = LocaleChanger.configureBaseContext(context);
    }

    /**
     * Destroys the old engine before building the new one. When replacing, it waits up to 10
     * seconds for the new engine's init; the very first engine returns without waiting. An
     * interrupt during the wait is ignored.
     */
    private synchronized static void setEngine(Context context, AudioData engineId) {
        boolean destroy;
        if (engine != null) {
            engine.destroy();
            engine = null;
            destroy = true;
        } else {
            destroy = false;
        }

        switch (engineId) {
            case NUANCE:
                engine = createNuanceEngine(context);
                // If the reflectively loaded engine can't be created, NATIVE is used and saved as
                // the default voice preference.
                if (engine == null) {
                    engine = new AndroidSystemTts(context);
                    SharedPrefs.PrefsEditor editor = new SharedPrefs(context).newEditor();
                    editor.putString("TTS_DEFAULT_VOICE", AudioData.NATIVE.name());
                    editor.apply();
                }
                break;
            case NEOSPEECH:
                engine = new NeospeechEngine(context);
                break;
            case SHERPA:
                engine = new ServerTts(context);
                break;
            case NATIVE:
            default:
                engine = new AndroidSystemTts(context);
                break;
        }
        engine.setLocale(Locale.getDefault());
        engineInitLatch = new CountDownLatch(1);
        engine.init(initCallback);
        if (destroy) {
            try {
                engineInitLatch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                //ignored
            }
        }
        // Cleared so later init reports count down nothing; initCallback checks for null.
        engineInitLatch = null;
    }

    /**
     * The class lookup runs once per process. A failing constructor also disables the engine for
     * the rest of the process.
     */
    private static TtsEngine createNuanceEngine(Context context) {
        if (nuanceAvailable == null) {
            try {
                nuanceClass = Class.forName("pa.sher.sherpavoice.nuance.NuanceTTS");
                nuanceAvailable = true;
            } catch (ClassNotFoundException e) {
                nuanceAvailable = false;
            }
        }
        if (!nuanceAvailable) {
            return null;
        }
        try {
            return (TtsEngine) nuanceClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            nuanceAvailable = false;
            nuanceClass = null;
        }
        return null;
    }

    @Deprecated
    public static TtsEngine getInstance(Context context) {
        AudioData engineId = AudioData.getSelected(context);
        // Once the reflective engine is known to be unavailable, NATIVE is used here too.
        // Otherwise the type check below would see NATIVE against NUANCE and rebuild the engine on
        // every call.
        if (engineId == AudioData.NUANCE && nuanceAvailable != null && !nuanceAvailable) {
            engineId = AudioData.NATIVE;
        }
        if (engine == null || engine.getType() != engineId || !engine.isLocaleCurrent()) {
            setEngine(context, engineId);
        }
        return engine;
    }

    /**
     * doInBackground runs generateAudio off the main thread and passes out's name, so it writes to
     * the same file. onPostExecute reports on the main thread.
     */
    private void synthesizeAsync(final String text, final TtsCallback callback, final File out) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void[] objects) {
                return TextMatcher.isNotBlankString(generateAudio(text, out.getName()));
            }

            @Override
            protected void onPostExecute(Boolean success) {
                boolean valid;
                synchronized (callbacks) {
                    // A callback already removed by stop gets nothing here, because stop has
                    // already sent it onError.
                    valid = callbacks.contains(callback);
                    callbacks.remove(callback);
                }
                if (!valid) {
                    return;
                }

                if (success) {
                    callback.onDone(out);
                } else {
                    callback.onError();
                }
            }
        }.execute();
    }

    /**
     * Runs the queued actions on the thread that reported init, while holding the pendingActions
     * lock.
     */
    private void runPending(boolean success) {
        if (success) {
            synchronized (pendingActions) {
                for (Runnable action : pendingActions) {
                    action.run();
                }
                pendingActions.clear();
            }
        }
    }

    /**
     * Engines whose isReady is always true start the action immediately.
     */
    private synchronized void runWhenReady(Runnable action) {
        if (isReady()) {
            action.run();
        } else {
            synchronized (pendingActions) {
                pendingActions.add(action);
            }
        }
    }

    public void stop() {
        synchronized (callbacks) {
            // Iterates over a copy and then clears the list. Running syntheses finish silently,
            // because their onPostExecute finds the callback gone.
            for (TtsCallback callback : new LinkedList<>(callbacks)) {
                if (callback != null) {
                    callback.onError();
                }
            }
            callbacks.clear();
        }
    }

    /**
     * Uses a fresh client from createClient. A non-2xx response throws IOException; the body is
     * otherwise copied in 10 KB chunks, and the output is closed in finally.
     */
    protected String downloadFile(String url, File file) throws IOException {
        HttpUrl httpUrl = HttpUrl.get(url);

        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl);
        builder.get();
        Response response = createClient().newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("Audio not available: HTTP " + response.code());
        }

        FileOutputStream outputStream = new FileOutputStream(file);
        byte[] buffer = new byte[10 * 1024];
        InputStream inputStream = response.body().byteStream();

        try {
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } finally {
            outputStream.close();
        }

        return file.getAbsolutePath();
    }

    /**
     * Blank text completes at once with onDone and the untouched out file, with no synthesis.
     * Other text is started or queued through runWhenReady.
     */
    public void synthesizeToFile(final String text, final File out, TtsCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }

        if (TextMatcher.isBlankString(text)) {
            synchronized (callbacks) {
                callbacks.remove(callback);
            }
            callback.onDone(out);
        } else {
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    synthesizeAsync(text, callback, out);
                }
            });
        }
    }

    protected Context getContext() {
        return context;
    }

    abstract public AudioData getType();

    /**
     * setEngine calls init on every engine it builds, so each engine it creates must override
     * this.
     */
    public void init(final TextToSpeech.OnInitListener callback) {
        throw new RuntimeException("This method can't be called");
    }

    /**
     * With the default of true, runWhenReady never queues work.
     */
    public boolean isReady() {
        return true;
    }

    abstract protected String generateAudio(String text, String name);

    protected File getCacheFile(String text) {
        return getTtsFile(text, null);
    }

    /**
     * Text "hi" (hashCode 3329, length 2) with type SHERPA and no name gives
     * acme-tts_3329_2_SHERPA.wav. The same text and engine always map to the same file, and null
     * text counts as empty. A non-blank name is used as given.
     */
    protected File getTtsFile(String text, String name) {
        File folder = new File(ApkFile.getCacheDirPath(getContext()), "tts");

        if (!folder.exists()) {
            folder.mkdirs();
        }

        String type = getType() != null ? getType().name() : "-";
        text = StringHelper.nullToEmpty(text);
        if (TextMatcher.isBlankString(name))
            name = "acme-tts_".concat(Integer.toString(text.hashCode())).concat("_")
                    .concat(Integer.toString(text.length())).concat("_").concat(type).concat(".wav");
        return new File(folder, name);
    }

    protected OkHttpClient createClient() {
        return ConnectionFactory.newClient();
    }

    /**
     * Synchronous path that skips the queue and the callbacks.
     */
    protected String synthesize(String text) {
        return generateAudio(text, null);
    }

    /**
     * setEngine calls this on the old engine, so every replaceable engine must override it.
     */
    public void destroy() {
        throw new RuntimeException("This method can't be called");
    }

    /**
     * False while no locale has been set.
     */
    public boolean isLocaleCurrent() {
        return Locale.getDefault().equals(locale);
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public interface TtsCallback {
        void onError();

        void onDone(File file);
    }
}
