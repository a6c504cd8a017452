/*
 * Runs HttpRequest against a local backend that each test starts on a fixed port and stops
 * afterwards. The backend's content directory is handed over through the backend.content system
 * property, set before start and cleared after stop. One test posts a form, including a
 * null-valued entry, and maps the JSON reply into RespuestaJoke with LenientObjectMapper. The
 * other checks that a 404 reply ends in a SherpaCommunicationException.
 */
package com.syrivel.asistentesherpa.io.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrivel.asistentesherpa.error.SherpaCommunicationException;
import com.syrivel.asistentesherpa.io.model.objects.RespuestaJoke;
import com.syrivel.backend.BackendStandIn;
import com.syrivel.core.util.json.LenientObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private static final int PORT = 18091;

    @Before
    public void startBackend() throws Exception {
        // The backend-content resource is located on the test classpath and turned into a file
        // path, and this happens before start so the property is already set when the backend
        // comes up.
        System.setProperty("backend.content", new File(getClass().getResource("/backend-content").toURI()).getPath());
        BackendStandIn.start(PORT);
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
        // System properties are global to the JVM, so the value is cleared to keep it out of later
        // tests.
        System.clearProperty("backend.content");
    }

    @Test
    public void postsTheFormAndMapsTheReply() throws Exception {
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", "get_joke");
        params.put("lang", "en");
        // The request still has to complete with a null value in the map.
        params.put("unset", null);
        RespuestaJoke joke = new HttpRequest("http://127.0.0.1:" + PORT + "/proactive", params)
                .readObject(new LenientObjectMapper(), RespuestaJoke.class);
        assertEquals("0000", joke.getError().getCodigo());
        assertEquals(1, joke.getJokes().size());
    }

    @Test
    public void errorStatusIsABadResponse() {
        try {
            new HttpRequest("http://127.0.0.1:" + PORT + "/no-such-service").readText();
            // Reached only if readText returns normally instead of throwing.
            fail();
        } catch (SherpaCommunicationException e) {
            // The exception's own text is the assertion message, so a failure shows what was
            // actually thrown.
            assertTrue(e.toString(), e.getMessage().startsWith("Error 404"));
        }
    }
}
