/*
 * Checks that starting NeospeechTtsClient with no licence and no native engine reports ERROR once,
 * leaves the client not ready and writes no verification file.
 */
package pa.sher.sherpavoice.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pa.sher.common.util.ApkFile;
import pa.sher.common.util.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class NeospeechTtsClientTest {

    /** No licence file and no native engine: the licence check fails and the init callback gets ERROR. */
    @Test
    public void startWithoutLicenceReportsError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The language is set to "en" first, so the client starts with a language set and the
        // failure comes from the licence check.
        new SharedPrefs(context).putString("IDIOMA", "en");
        File storage = new File(ApkFile.getStoragePath(context));
        storage.mkdirs();
        // Only an empty version.txt is put in the storage folder; no licence file is there.
        new File(storage, "version.txt").createNewFile();

        // The lookup passed in returns the default value for every key.
        NeospeechTtsClient client = new NeospeechTtsClient(context, (key, defaultValue) -> defaultValue);
        List<Integer> results = new ArrayList<>();
        client.start(results::add);

        // A single-element list shows the init callback ran exactly once.
        assertEquals(Collections.singletonList(TextToSpeech.ERROR), results);
        assertFalse(client.isReady());
        assertFalse(new File(storage, "vwtts/64m/verification.txt").exists());
    }
}
