/*
 * Feeds the speech helper's recognizer callbacks by hand with result bundles it builds itself, and
 * records each listener call as a string in one list, so a single assertion checks both the order
 * and the content of the events. The helper runs on the main looper with the app's own prefs. The
 * recorder ignores loudness changes, so they never show in the list.
 */
package pa.sher.common.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class SherpaRequestHelperTest {

    private final List<String> events = new ArrayList<>();

    private SherpaRequestHelper helper() {
        Context context = RuntimeEnvironment.getApplication();
        SherpaRequestHelper helper = new SherpaRequestHelper(context, new Handler(Looper.getMainLooper()), new SharedPrefs(context));
        helper.setListener(new SpeechRecognitionListener() {
            public void onNewRequest() { events.add("new"); }
            public void onSpeechStart() { events.add("start"); }
            public void onRmsChanged(float rmsdB) { }
            public void onPartialResult(String partialText) { events.add("partial:" + partialText); }
            public void onResult(String bestMatch) { events.add("result:" + bestMatch); }
            public void onError(SpeechRecognitionService.SpeechRecognitionError code) { events.add("error:" + code); }
        });
        return helper;
    }

    /**
     * Puts the matches under the key the platform recognizer uses for its results; with no
     * arguments the list is present but empty.
     */
    private static Bundle results(String... matches) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(matches)));
        return bundle;
    }

    @Test
    public void reportsBestMatchAndMapsRecognizerErrors() {
        SherpaRequestHelper helper = helper();
        helper.onPartialResults(results("qué tiempo"));
        // Of several matches, only the first reaches the listener as the best match.
        helper.onResults(results("qué tiempo hace", "que tiempo hace"));
        // An empty result list comes out as the NO_MATCH error rather than as a result, as the
        // expected events show.
        helper.onResults(results());
        // Platform error codes are turned into the service's own error names, one for one in these
        // two cases.
        helper.onError(SpeechRecognizer.ERROR_NETWORK_TIMEOUT);
        helper.onError(SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS);
        assertEquals(Arrays.asList("partial:qué tiempo", "result:qué tiempo hace", "error:NO_MATCH",
                "error:NETWORK_TIMEOUT", "error:INSUFFICIENT_PERMISSIONS"), events);
        // After the errors the helper reports that it is not listening.
        assertFalse(helper.isListening());
    }
}
