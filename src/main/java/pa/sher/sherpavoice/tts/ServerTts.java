/*
 * Generates speech on a remote server. generateAudio posts the text as a job, polls the job by id
 * until it carries an audio URL or 20 seconds pass, then downloads that URL into the cache file
 * through the base downloadFile. Every request sends the default locale as Accept-Language and the
 * stored token as Basic authorization. Any exception is logged and becomes a null result.
 */
package pa.sher.sherpavoice.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

import pa.sher.common.network.Servers;
import pa.sher.common.util.Clock;
import pa.sher.common.util.LocaleManager;
import pa.sher.common.util.SharedPrefs;
import pa.sher.sherpavoice.tts.model.TtsJobRequest;
import pa.sher.sherpavoice.tts.model.TtsJobResponse;
import text.util.TextMatcher;
import com.syrivel.core.util.json.LenientObjectMapper;

public class ServerTts extends TtsEngine {

    private static final MediaType JSON_TYPE = MediaType.get("application/json");
    /**
     * Built once per engine through createClient; downloadFile makes its own client.
     */
    private OkHttpClient client;

    public ServerTts(Context context) {
        super(context);
        client = createClient();
    }

    /**
     * Issues a GET to the TTS URL plus a slash and the job id, so id 42 queries ".../42". A body
     * that isn't JSON is logged and the parse error rethrown.
     */
    private TtsJobResponse fetchResult(long id, SharedPrefs preferences, ObjectMapper jsonMapper) throws IOException {
        HttpUrl.Builder httpUrl = HttpUrl.get(Servers.getInstancia(getContext()).getUrlTTS()
                + '/' + id)
                .newBuilder();

        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl.build());
        builder.get();
        builder.header("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        builder.header("Authorization", "Basic ".concat(preferences.getToken()));
        Response response = client.newCall(builder.build()).execute();
        TtsJobResponse jobResponse;
        try {
            jobResponse = jsonMapper.readValue(response.body().byteStream(), TtsJobResponse.class);
        } catch (JsonParseException e) {
            Timber.e(e, "Could not parse: " + response.body().string());
            throw e;
        }
        return jobResponse;
    }

    /**
     * Posts the request serialized as JSON. A response id of zero or less means no job was
     * created, and null is returned.
     */
    private TtsJobResponse submitRequest(String text, SharedPrefs preferences, ObjectMapper jsonMapper)
            throws IOException {

        TtsJobRequest request = new TtsJobRequest();
        request.text = text;

        HttpUrl.Builder httpUrl = HttpUrl.get(Servers.getInstancia(getContext()).getUrlTTS()).newBuilder();

        Request.Builder builder = new Request.Builder();
        builder.url(httpUrl.build());
        builder.header("Accept-Language", LocaleManager.toLanguageTag(Locale.getDefault()));
        builder.header("Authorization", "Basic ".concat(preferences.getToken()));
        builder.post(RequestBody.create(JSON_TYPE, new String(jsonMapper.writeValueAsBytes(request))));

        Response response = client.newCall(builder.build()).execute();
        TtsJobResponse jobResponse = jsonMapper.readValue(response.body().byteStream(), TtsJobResponse.class);
        if (jobResponse.id <= 0) {
            Timber.e("Could not receive a proper response: " + response.body().string());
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
        // Needs no setup, so it reports success synchronously on the caller's thread (to a caller
        // that passes a listener: the settings' voice choice passes none).
        if (callback != null) {
            callback.onInit(TextToSpeech.SUCCESS);
        }
    }

    @Override
    public void destroy() {
        // Holds nothing that needs releasing.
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

            long start = Clock.currentTimeMillis();
            // The first poll waits 1 second; later polls wait 500 ms.
            long sleepTime = 1000L;
            // Poll until the server provides the audio URL or the timeout expires
            while (TextMatcher.isBlankString(jobResponse.url) &&
                    Clock.currentTimeMillis() - start < 20000) {
                Thread.sleep(sleepTime);
                jobResponse = fetchResult(jobResponse.id, preferences, jsonMapper);
                sleepTime = 500L;
            }

            // A job still without a URL after the deadline is logged, and null is returned.
            if (TextMatcher.isNotBlankString(jobResponse.url)) {
                return downloadFile(jobResponse.url, getTtsFile(text, name));
            }
            Timber.e("Could not generate Acme TTS. text: " + text);
        } catch (Exception e) {
            Timber.e(e, "Exception generating tts");
        }
        return null;
    }
}
