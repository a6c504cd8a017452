package pa.sher.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentUtilsTest {

    /** An answer marked as a bubble but holding no whole article is markup with nothing to speak. */
    @Test
    public void bubbleWithoutAWholeArticleGivesNothingToSpeak() {
        assertEquals("", ContentUtils.extractArticle("<div class=\"bocadillo\"><p>Hola</p></div>"));
        assertEquals("", ContentUtils.extractArticle("<div class=\"bocadillo\"><article>Hola</div>"));
    }
}
