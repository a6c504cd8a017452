/*
 * Drives CVoiceText for TextToSpeech-like use. start records the listener and registers on
 * EventBus; when ApkFile reports a version file, it also creates the engine and loads language
 * data. If loading fails and no license exists, a bundled license is checked and a download may
 * start. The download's outcome arrives as a message on the main-thread handler, which retries
 * loading and reports success. Without a version file, the engine is created on the first
 * Placeholder event instead. The state field turns initialized only after a successful load;
 * isReady exposes it and release resets it.
 */
package pa.sher.sherpavoice.tts;

import dagger.hilt.EntryPoints;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kr.co.evvitia.comm.IVTDefine;
import kr.co.evvitia.common.VwException;
import kr.co.evvitia.voicetext.CVoiceText;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pa.sher.common.R;
import pa.sher.common.config.KeyValueLookup;
import pa.sher.common.di.AppComponent;
import pa.sher.common.model.Placeholder;
import pa.sher.common.util.ApkFile;
import pa.sher.common.util.SharedPrefs;

/**
 * A Text To Speech implementation based on Neospeech.
 * Works basically like the android.speech.tts.TextToSpeech class.
 */
public class NeospeechTtsClient implements IVTDefine {

    /**
     * Ids keyed by language code; getLanguageId uses it only when the full locale string has no
     * entry in localeIds.
     */
    private static final Map<String, Integer> languageIds;
    /**
     * Ids keyed by full locale string such as es_MX; these take precedence over languageIds.
     */
    private static final Map<String, Integer> localeIds;

    static {
        Map<String, Integer> aMap = new HashMap<>();
        aMap.put("en", 104);
        aMap.put("es", 1201);
        languageIds = Collections.unmodifiableMap(aMap);
        Map<String, Integer> bMap = new HashMap<>();
        bMap.put("es_MX", 401);
        localeIds = Collections.unmodifiableMap(bMap);
    }

    private static final int STATE_INIT = 0;
    private static final int STATE_UNINIT = 1;
    private final KeyValueLookup settings;
    private final Context context;
    private CVoiceText voiceText;
    TextToSpeech.OnInitListener initListener;
    private boolean licensed = false;
    private String dataPath = null;
    private int state = STATE_UNINIT;
    /**
     * Bound to the main looper, so license messages from CVoiceText are handled on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Timber.d("NeospeechTTS:handleMessage - Handler() : handleMessage : " + msg.what);
            switch (msg.what) {
                // license download started
                case 102: {
                    Timber.e("Neospeech:handleMessage - MESSAGE_LICENSE_DOWNLOAD_START");
                    break;
                }

                // license download finished
                case 103: {
                    // A finished download counts only if a license now exists and the data loads;
                    // otherwise the listener is not called.
                    licensed = voiceText.vtIsLicenseExist();

                    if (licensed && loadEngine()) {
                        state = STATE_INIT;
                        notifyInit(TextToSpeech.SUCCESS);
                    }
                    break;
                }

                // license error
                case 101: {
                    Timber.e("Neospeech:handleMessage - MESSAGE_LICENSE_ERROR " + (msg.obj == null ? msg.what : msg.obj.toString()));
                    break;
                }

                default: {
                    Timber.e("NeospeechTTS:handleMessage - Handler() : Invalid MessageType");
                }
            }
        }
    };

    /**
     * Creates a new instance of the {@link NeospeechTtsClient}.
     *
     * @param context the {@link Context} to use.
     */
    public NeospeechTtsClient(Context context, KeyValueLookup keyValueLookup) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        this.context = context;
        this.settings = keyValueLookup;
    }

    /**
     * For a default locale of es_MX the locale entry wins. Otherwise the "IDIOMA" preference is
     * looked up in languageIds. A value absent from both maps makes the int unboxing throw
     * NullPointerException.
     */
    private int getLanguageId() {
        SharedPrefs preferences = new SharedPrefs(context);

        if (localeIds.containsKey(Locale.getDefault().toString())) {
            return localeIds.get(Locale.getDefault().toString());
        } else {
            return languageIds.get(preferences.getString("IDIOMA"));
        }
    }

    /**
     * Synchronized so the start path and the event path create one engine at a time. Each call
     * replaces voiceText.
     */
    private synchronized void initEngine() {

        voiceText = new CVoiceText(context, handler);
        dataPath = ApkFile.getStoragePath(context).concat("/vwtts/64m/");

        if (null != voiceText) {
            if (loadEngine()) {
                state = STATE_INIT;
                notifyInit(TextToSpeech.SUCCESS);
            } else if (! voiceText.vtIsLicenseExist()) {
                checkLicense();
            }
        }
    }

    private void notifyInit(int state) {
        if (null != initListener) {
            initListener.onInit(state);
        }
    }

    private void checkLicense() {
        // Reads up to 2048 bytes of the raw resource in a single read call and hands that buffer
        // to the license check.
        try (InputStream in = context.getResources().openRawResource(R.raw.c)) {
            byte[] licenseBuffer = new byte[2048];
            in.read(licenseBuffer);

            int langId = getLanguageId();
            int ret = voiceText.vtCheckLicense(langId, licenseBuffer);

			/* Try downloading the license */
            if (ret != 0 && !licensed) {
                // The download key comes from settings, with a fixed default when the key is
                // unset.
                String cdKey = settings.resolve("neospeech.cdkey", "XXXX-XXXX-XXXX-XXXX-XXXX");
                voiceText.vtLicenseDownload(cdKey, dataPath);
            }
        } catch (Throwable t) {
            Timber.e(t, "Error NeospeechTTS:vtCheckLicense");
            // Any throwable, including an unmapped language id, reports ERROR to the listener.
            notifyInit(TextToSpeech.ERROR);
        }
    }

    private boolean loadEngine() {
        // Starts from a nonzero value, so a thrown exception yields false; only a return code of 0
        // means loaded.
        int rtn = -100;
        try {
            int languageId = getLanguageId();
            rtn = voiceText.vtLOADTTSEXT(dataPath, languageId);
        } catch (Exception e) {
            Timber.e(e, "Error Neospeech:vtLoadTTS");
        }
        return rtn == 0;
    }

    /**
     * @return the singleton instance
     * @deprecated use method getNeospeechTtsClient from component
     */
    @Deprecated
    public static synchronized NeospeechTtsClient getInstance(Context context) {
        // Looks the client up through the application's Hilt AppComponent entry point.
        // NeospeechEngine calls this for every operation.
        return EntryPoints.get(context.getApplicationContext(), AppComponent.class)
                .getNeospeechTtsClient();
    }

    public void start(TextToSpeech.OnInitListener callback) {
        // Reset first, so isReady stays false until a load succeeds in this run.
        state = STATE_UNINIT;

        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initListener = callback;
        if (ApkFile.hasVersionFile(context)) {
            initEngine();
        }
    }

    /**
     * Its Ready?
     *
     * @return bool
     */
    public boolean isReady() {
        return state == STATE_INIT;
    }

    /**
     * release Resources
     */
    public void release() {
        // Unloads only when an engine exists. state becomes uninitialized even if unloading
        // throws, and voiceText is kept.
        if (voiceText != null) {
            try {
                int languageId = getLanguageId();
                voiceText.vtUNLOADTTS(languageId);
            } catch (VwException | RuntimeException e) {
                Timber.e(e, "Neospeech:release");
            }
            state = STATE_UNINIT;
        }
    }

    /**
     * Synthesizes the text into an audio file.
     *
     * @param text the text to speak
     * @param file the target file
     * @return true if the file was written
     */
    public boolean dumpToFile(String text, File file) {

        // Without an engine, rtn stays at -100, so the call fails and the details are logged.
        int rtn = -100;
        try {
            if (voiceText != null) {
                rtn = voiceText.vtTextToFile(getLanguageId(), 4,
                        text, file.getAbsolutePath(), -1, 115,
                        -1, -1, -1);
            }
        } catch (VwException e) {
            Timber.e(e, "Error NeospeechTTS:performSyncDump");
        }
        // Success needs return code 1, an existing file, and more than 44 bytes written.
        boolean ret = (1 == rtn) && file.exists() && file.length() > 44;
        if (!ret) {
            Timber.e("AMC --> Neospeech:toFile - " + "       text: " + text);
            Timber.e("AMC --> Neospeech:toFile - " + "  file path: " + file.getAbsolutePath());
            Timber.e("AMC --> Neospeech:toFile - " + "file length: " + file.length());
            Timber.e("AMC --> Neospeech:toFile - " + "        rtn: " + rtn);
        }
        return ret;
    }

    @Subscribe
    public void onMessageEvent(Placeholder placeholder) {
        // Unregisters on the first event, so one event is handled per start. It creates the engine
        // only if start didn't already.
        EventBus.getDefault().unregister(this);
        if (voiceText == null) {
            initEngine();
        }
    }
}
