/*
 * Checks how LenientObjectMapper reads server answers. A getConfig answer with unknown keys, both
 * at top level and inside error, still fills every known field. RespuestaOK's own JSON read as
 * RespuestaKO keeps the OK code rather than the code a new RespuestaKO has.
 */
package com.syrivel.core.sherpabeans.responses.proactivo;

import static org.junit.Assert.assertEquals;

import com.syrivel.core.sherpabeans.config.SearchEngine;
import com.syrivel.core.util.json.LenientObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RespuestaGetConfigTest {

    @Test
    public void readsGetConfigAnswerSkippingUnknownKeys() throws Exception {
        // "extra" inside error and "newKey" at top level have no matching fields, so the read must
        // skip them and not fail; the {0} in the predictive URL stays as literal text.
        String json = "{\"error\":{\"codigo\":\"0000\",\"descripcion\":\"OK\",\"extra\":1},"
                + "\"predictiveUrl\":\"http://127.0.0.1:8089/cloud/predictive?q={0}\",\"newKey\":[1,2],"
                + "\"searchEngineOptions\":{\"searchEngines\":[{\"id\":2,\"name\":\"Web\",\"url\":\"http://127.0.0.1:8089/s?q=\",\"intent\":\"WEB\",\"icon\":\"x\"}],\"selected\":2}}";
        RespuestaGetConfig config = new LenientObjectMapper().readValue(json, RespuestaGetConfig.class);
        assertEquals("0000", config.getError().getCodigo());
        assertEquals("http://127.0.0.1:8089/cloud/predictive?q={0}", config.getPredictiveUrl());
        SearchEngine engine = config.getSearchEngineOptions().getSearchEngines().get(0);
        assertEquals(2, engine.getId());
        assertEquals("Web", engine.getName());
        assertEquals("WEB", engine.getIntent());
        assertEquals(2, config.getSearchEngineOptions().getSelected());
    }

    @Test
    public void localOkAnswerReadsBackAsSuccessNotRetry() throws Exception {
        // With tracking off, sendLogs returns RespuestaOK's JSON and the sender reads it as RespuestaKO.
        Respuesta read = new LenientObjectMapper().readValue(new RespuestaOK().toJSON(), RespuestaKO.class);
        // A new RespuestaKO has code 2400, so reading back 0000 shows the code in the JSON
        // replaced that one.
        assertEquals("0000", read.getError().getCodigo());
        assertEquals("2400", new RespuestaKO().getError().getCodigo());
    }
}
