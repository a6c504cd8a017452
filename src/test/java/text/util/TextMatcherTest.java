/*
 * Checks TextMatcher.matchesTitle with typos, short words, stop words, accents, joined words and a
 * null title, plus EditDistance.
 */
package text.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextMatcherTest {

    @Test
    public void longWordsAllowOneEditShortWordsMustMatch() {
        // "barcelana" is one substitution away from "barcelona" in a three-word title; lower case
        // alone does not stop the match.
        assertTrue(TextMatcher.matchesTitle("Restaurante Barcelona Centro", "restaurante barcelana centro", 0));
        // "Sal" against "Sol" is also one substitution, but in a short word it makes the match
        // fail.
        assertFalse(TextMatcher.matchesTitle("Bar Sol", "Bar Sal", 0));
        // The same single typo as in the three-word title is refused when it is the whole title.
        assertFalse(TextMatcher.matchesTitle("Barcelona", "Barcelana", 0));
    }

    @Test
    public void stopWordsAccentsAndSpacesAreIgnored() {
        assertTrue(TextMatcher.matchesTitle("El Corte Inglés", "corte ingles", 0));
        assertTrue(TextMatcher.matchesTitle("Real Madrid", "realmadrid", 1));
        assertFalse(TextMatcher.matchesTitle(null, "Real Madrid", 0));
    }

    @Test
    public void editDistance() {
        // kitten to sitting: k to s, e to i, and an added g make 3 edits.
        assertEquals(3, EditDistance.distance("kitten", "sitting"));
        assertEquals(0, EditDistance.distance("", "abc"));
    }
}
