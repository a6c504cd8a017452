package pa.sher.sherpavoice.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syrivel.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class TtsEngineTest {

    /** An empty text is done at once; stopping the engine afterwards (as the next request does) leaves it done. */
    @Test
    public void emptyTextIsDoneOnceAndAStopAfterwardsLeavesItDone() {
        Application app = RuntimeEnvironment.getApplication();
        TtsEngine engine = new ServerTts(app);
        List<String> heard = new ArrayList<>();
        engine.synthesizeToFile("", new File(app.getCacheDir(), "empty.wav"), new TtsEngine.TtsCallback() {
            @Override
            public void onError() {
                heard.add("error");
            }

            @Override
            public void onDone(File file) {
                heard.add("done");
            }
        });
        engine.stop();
        assertEquals(Collections.singletonList("done"), heard);
    }

    /** Audio the server can't give (an HTTP error) is an error, and no file is kept as the text's audio. */
    @Test
    public void audioTheServerCannotGiveIsNotKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File out = new File(app.getCacheDir(), "gone.wav");
        BackendStandIn.start();
        try {
            assertThrows(IOException.class, () -> new ServerTts(app)
                    .downloadFile("http://127.0.0.1:" + BackendStandIn.port() + "/cdn/tts/7.wav", out));
        } finally {
            BackendStandIn.stop();
        }
        assertFalse(out.exists());
    }
}
