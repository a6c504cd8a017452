package pa.sher.sherpavoice.tts;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
