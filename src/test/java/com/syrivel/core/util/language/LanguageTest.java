/*
 * Checks how Language looks up entries in a table of four languages that is rebuilt before each
 * test. It covers lookup by locale codes, the fallback for an unknown language or id, and two
 * per-language flags.
 */
package com.syrivel.core.util.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Before
    public void registerTable() {
        // Clearing first keeps entries from other tests out, so lookups see only these four.
        Language.clearAll();
        Language.register(0, "es-ES", true, 1, "");
        Language.register(1, "en-US", true, 1, "");
        Language.register(6, "es-MX", false, 0, "");
        Language.register(4, "en-GB", false, 1, "");
    }

    @Test
    public void findByLocaleCodesPrefersExactPairThenEnabledLanguage() {
        // The exact es/MX pair wins; "uy" matches no entry, so the lookup falls back to es-ES by
        // language alone.
        assertEquals(6, Language.findByLocaleCodes("es", "MX").getId());
        assertEquals(0, Language.findByLocaleCodes("es", "uy").getId());
        // Unknown language: the current one, the one whose id equals its default id.
        assertEquals(1, Language.findByLocaleCodes("fr", "FR").getId());
        // An unknown id falls back to the same current language, id 1.
        assertEquals(1, Language.findById(99).getId());
    }

    @Test
    public void imperialCountriesAndSpanish() {
        // en-US has the special-country flag and en-GB does not.
        assertTrue(Language.findById(1).hasSpecialCountry());
        assertFalse(Language.findById(4).hasSpecialCountry());
        assertTrue(Language.findById(6).isSpanish());
    }
}
