/*
 * Wraps the platform TextToSpeech service as an engine that renders text to a file. init creates
 * the service. Once the service reports success, initLatch opens, the default locale's language is
 * applied, and a voice judged not male may be swapped for the best male voice of the same locale.
 * generateAudio blocks a worker thread on that latch. It then calls synthesizeToFile with a
 * callback that counts down a second latch, and returns the file path only when the progress
 * listener saw a non-empty file. Text over the engine's input limit is trimmed by splitText before
 * synthesis.
 */
package pa.sher.sherpavoice.tts;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AndroidSystemTts extends TtsEngine {
    /**
     * Null before init and after destroy; stop and synthesizeToFile both check for that.
     */
    private TextToSpeech tts;
    /**
     * Makes the latch count-down and the language and voice setup run at most once, even if
     * success is reported again.
     */
    private boolean initialized = false;
    /**
     * Created in init with a count of 1, so init must run before generateAudio, which awaits it.
     */
    private CountDownLatch initLatch;

    public AndroidSystemTts(Context context) {
        super(context);
    }

    /**
     * Judges gender from engine-specific data. For one engine package it looks for a "male"
     * feature; for the other it looks for "#male" in the name, which a name holding "#female" does
     * not contain. A null voice or any other engine counts as male, so selectBestVoice leaves such
     * voices alone.
     */
    private boolean isMaleVoice(Voice voice) {
        if (voice == null) {
            return true;
        }

        switch (tts.getDefaultEngine()) {
            case "com.samsung.SMT":
                return voice.getFeatures().contains("male");

            case "com.google.android.tts":
                return voice.getName().contains("#male");

            default:
                return true;
        }
    }

    /**
     * Forwards the platform's init status together with the listener captured in init.
     */
    private void onEngineInit(TextToSpeech.OnInitListener callback, int status) {
        handleInitResult(status, callback);
    }

    /**
     * The caller's listener hears every status, after the setup on success. On failure the latch
     * stays closed, so generateAudio gives up after its 10-second wait.
     */
    private void handleInitResult(int status, TextToSpeech.OnInitListener callback) {
        if (status == TextToSpeech.SUCCESS && !initialized) {
            initialized = true;
            // Opened before the language and voice are set, so a waiting generateAudio may start
            // while the voice is still being chosen.
            initLatch.countDown();
            setDefaultLanguage();
            selectBestVoice();
        }
        if (callback != null) {
            // When created by TtsEngine.setEngine, this is the shared initCallback that releases
            // queued synthesis requests.
            callback.onInit(status);
        }
    }

    /**
     * Keeps whole lines while the running length plus a newline stays below maxLength, then drops
     * everything from the first line that doesn't fit. With maxLength 10, "abcd\nefgh\nij" gives
     * "abcd\n", because 5+4+1 is not below 10. A first line longer than the limit is cut to its
     * first maxLength characters.
     */
    private String splitText(String text, int maxLength) {
        // Text within the limit is returned unchanged, newlines and all. Kept text otherwise
        // always ends with a newline.
        if (text.length() <= maxLength) return text;
        String sinCortes[] = text.split("\n");
        StringBuilder finalText = new StringBuilder();
        for (int i = 0; i < sinCortes.length; i++) {
            if ((finalText.length() + sinCortes[i].length() + 1) < maxLength) {
                finalText.append(sinCortes[i]).append("\n");
            } else {
                // Setting i to the array length ends the loop at the first line that doesn't fit,
                // so later, shorter lines are never tried.
                i = sinCortes.length;
            }
        }
        // A first line of exactly maxLength-1 characters also lands here. With a limit of 10,
        // "abcdefghi\nxyz..." gives substring(0,10), that is "abcdefghi\n".
        if (finalText.length() == 0) return text.substring(0, maxLength);
        return finalText.toString();
    }

    /**
     * Uses the default locale as of init. A later locale change is handled by
     * TtsEngine.getInstance replacing the engine, because isLocaleCurrent compares against the
     * locale set at creation.
     */
    private void setDefaultLanguage() {
        try {
            Locale defaultLanguage = Locale.getDefault();
            tts.setLanguage(defaultLanguage);
        } catch (Exception e) {
            Timber.e(e, "Error on init TTS.");
        }
    }

    private void selectBestVoice() {
        // The Voice API exists only from API 21, so older devices keep the engine's default voice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Acts only when the current voice is judged not male.
                if (!isMaleVoice(tts.getVoice())) {
                    Locale currentLocale = tts.getVoice().getLocale();
                    Voice maleVoice = null;
                    for (Voice voice : tts.getVoices()) {
                        // A candidate must match both the country and the language of the current
                        // voice, and must be judged male.
                        if (!voice.getLocale().getCountry().equals(currentLocale.getCountry())
                                || !voice.getLocale().getLanguage().equals(currentLocale.getLanguage())
                                || !isMaleVoice(voice)) {
                            continue;
                        }

                        // Keeps the highest getQuality. On equal quality the first voice found
                        // stays, since the comparison is strict.
                        if (maleVoice == null || maleVoice.getQuality() < voice.getQuality()) {
                            maleVoice = voice;
                        }
                    }
                    if (maleVoice != null) {
                        tts.setVoice(maleVoice);
                    }
                }
            } catch (Exception e) {
                // Any failure leaves the current voice in place.
                Timber.e(e, "AndroidSystemTTS:setVoice");
            }
        }
    }

    @Override
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    @Override
    public void synthesizeToFile(String text, File file, TtsCallback callback) {
        if (isReady()) {
            try {
                final HashMap<String, String> params = new HashMap<>();
                // Used only by the pre-API-21 call below.
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "stringId");

                if (tts == null) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }

                // Each call replaces the listener on the shared service, so the callback of the
                // most recent call receives progress events.
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String s) {
                    }

                    @Override
                    public void onDone(String s) {
                        // A missing file has length 0, so it is reported as an error just like an
                        // empty one.
                        if (file.length() > 0) {
                            callback.onDone(file);
                        } else {
                            Timber.e("AMC --> AndroidSystemTTS:onUtteranceCompleted error - '" + text + "'");
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        Timber.e("AMC --> AndroidSystemTTS:onUtteranceCompleted error - '" + text + "'");
                        callback.onError();
                    }
                });

                // The platform limit is queryable from API 18; older versions assume 2000
                // characters.
                int maxLength = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? TextToSpeech.getMaxSpeechInputLength() : 2000;
                String cortado = splitText(text, maxLength);
                int result;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Every call gets a fresh random utterance id; the listener ignores ids.
                    result = tts.synthesizeToFile(cortado, null, file, UUID.randomUUID().toString());
                } else {
                    result = tts.synthesizeToFile(cortado, params, file.getAbsolutePath());
                }
                // The return value only says whether the request was queued; the outcome arrives
                // later through the listener.
                if (result != TextToSpeech.SUCCESS && callback != null) {
                    callback.onError();
                }

            } catch (Exception e) {
                Timber.e(e, "Exception dumping tts");
                if (callback != null) {
                    callback.onError();
                }
            }
        }
    }

    @Override
    public AudioData getType() {
        // Matches AudioData.NATIVE, so TtsEngine.getInstance keeps this engine while that choice
        // stays selected.
        return AudioData.NATIVE;
    }

    @Override
    public void init(final TextToSpeech.OnInitListener callback) {
        // Created before the service, so even an immediate init callback finds the latch.
        initLatch = new CountDownLatch(1);
        tts = new TextToSpeech(getContext(), status -> onEngineInit(callback, status));
    }

    @Override
    protected String generateAudio(String text, String name) {

        try {
            // Waits up to 10 seconds for a successful init. A timeout or a failed init returns
            // null.
            if (!initLatch.await(10, TimeUnit.SECONDS)) {
                return null;
            }

            final AtomicBoolean success = new AtomicBoolean(false);
            final CountDownLatch done = new CountDownLatch(1);
            TtsCallback callback = new TtsCallback() {
                @Override
                public void onDone(File file) {
                    success.set(true);
                    done.countDown();
                }

                @Override
                public void onError() {
                    done.countDown();
                }
            };

            File file = getTtsFile(text, name);
            synthesizeToFile(text, file, callback);

            // Allows 120 seconds for the listener. On timeout it returns null without stopping the
            // synthesis.
            if (!done.await(120, TimeUnit.SECONDS)) {
                return null;
            }

            if (success.get() && file.exists()) {
                return file.getAbsolutePath();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers higher up can still see it.
            Thread.currentThread().interrupt();
            Timber.e(e, "Exception waiting for android tts system to initialize");
        }
        return null;
    }

    @Override
    public void destroy() {
        try {
            if (tts != null) {
                tts.shutdown();
            }
        } catch (Exception e) {
            Timber.e(e, "Error in AndroidSystemTTS. destroy");
        }
        // Nulled even if shutdown throws. After that, stop does nothing and synthesizeToFile
        // reports an error.
        tts = null;
    }
}
