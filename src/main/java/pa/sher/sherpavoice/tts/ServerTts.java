package pa.sher.sherpavoice.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Locale;

import k.a0;
import k.b0;
import k.s;
import k.u;
import k.w;
import k.z;

import timber.log.Timber;

import pa.sher.common.network.Servers;
import pa.sher.common.util.Clock;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;
import pa.sher.sherpavoice.tts.model.TtsJobRequest;
import pa.sher.sherpavoice.tts.model.TtsJobResponse;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

/**
 * Server synthesis: submit a job, poll it by id until a URL appears, then download the audio into
 * the cache.
 */
public class ServerTts extends TtsEngine {

    private static final u JSON_TYPE = u.d("application/json");
    private w client;

    public ServerTts(Context context) {
        super(context);
        client = createClient();
    }

    /**
     * GETs the TTS base URL plus '/' and the job id. A parse failure is logged with the raw body
     * and rethrown, so generateAudio returns null.
     */
    private TtsJobResponse fetchResult(long id, SharedPrefs preferences, ObjectMapper jsonMapper) throws IOException {
        s.a httpUrl = s.q(Servers.getInstancia(getContext()).getUrlTTS()
                + '/' + id)
                .o();

        z.a builder = new z.a();
        builder.m(httpUrl.c());
        builder.f();
        builder.g("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        builder.g("Authorization", "Basic ".concat(preferences.getToken()));
        b0 response = client.a(builder.b()).p();
        TtsJobResponse jobResponse;
        try {
            jobResponse = jsonMapper.readValue(response.g().g(), TtsJobResponse.class);
        } catch (JsonParseException e) {
            Timber.e(e, "Could not parse: " + response.g().J());
            throw e;
        }
        return jobResponse;
    }

    private TtsJobResponse submitRequest(String text, SharedPrefs preferences, ObjectMapper jsonMapper)
            throws IOException {

        TtsJobRequest request = new TtsJobRequest();

        s.a httpUrl = s.q(Servers.getInstancia(getContext()).getUrlTTS()).o();

        z.a builder = new z.a();
        builder.m(httpUrl.c());
        builder.g("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        builder.g("Authorization", "Basic ".concat(preferences.getToken()));
        builder.j(a0.d(JSON_TYPE, new String(jsonMapper.writeValueAsBytes(request))));

        b0 response = client.a(builder.b()).p();
        TtsJobResponse jobResponse = jsonMapper.readValue(response.g().g(), TtsJobResponse.class);
        // An id of zero or less means there is no job to poll.
        if (jobResponse.id <= 0) {
            Timber.e("Could not receive a proper response: " + response.g().J());
            return null;
        }
        return jobResponse;
    }

    @Override
    public AudioData getType() {
        return AudioData.SHERPA;
    }

    @Override
    public void init(final TextToSpeech.OnInitListener callback) {
        // Needs no setup, so it reports success synchronously on the caller's thread.
        callback.onInit(TextToSpeech.SUCCESS);
    }

    @Override
    protected String generateAudio(String text, String name) {
        try {
            SharedPrefs preferences = new SharedPrefs(getContext());
            LenientObjectMapper jsonMapper = new LenientObjectMapper();

            TtsJobResponse jobResponse = submitRequest(text, preferences, jsonMapper);
            if (jobResponse == null) {
                return null;
            }

            // The first poll comes after 1 s and later ones every 0.5 s. Elapsed time is checked
            // before each sleep, so the last poll can end past 20 s.
            long start = Clock.currentTimeMillis();
            long sleepTime = 1000L;
            // Poll until the server provides the audio URL or the timeout expires
            while (TextMatcher.isBlankString(jobResponse.url) &&
                    Clock.currentTimeMillis() - start < 20000) {
                Thread.sleep(sleepTime);
                jobResponse = fetchResult(jobResponse.id, preferences, jsonMapper);
                sleepTime = 500L;
            }

            if (TextMatcher.isNotBlankString(jobResponse.url)) {
                return downloadFile(jobResponse.url, text);
            }
            Timber.e("Could not generate Acme TTS. text: " + text);
        } catch (Exception e) {
            Timber.e(e, "Exception generating tts");
        }
        return null;
    }
}
