/*
 * Removes the substrings "FIA ", "FIM " and "World Championship" from a title, then trims; a null
 * title throws NullPointerException.
 */
package text.util;

public final class TitleCleaner {

    public static String cleanTitle(String title) {
        return title.replace("FIA ", "")
                .replace("FIM ", "")
                .replace("World Championship", "")
                .trim();
    }
}
