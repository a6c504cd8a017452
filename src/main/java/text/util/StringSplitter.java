/*
 * Splits a string and trims every piece, optionally dropping pieces that are empty after trimming.
 */
package text.util;

import java.util.ArrayList;
import java.util.List;

public final class StringSplitter {

    public static List<String> splitNonBlank(String data, String separator) {
        return split(data, separator, false);
    }

    public static List<String> split(String data, String separator, boolean allowEmpty) {
        List<String> items = new ArrayList<>();
        if (TextMatcher.isBlankString(data) || TextMatcher.isBlankString(separator)) return items;
        // The separator is a regular expression, so "." or "|" must be escaped by the caller;
        // String.split also drops trailing empty pieces.
        String[] parts = data.split(separator);
        for (String item : parts) {
            // With allowEmpty true, pieces that trim to "" are kept as empty strings.
            if (allowEmpty || TextMatcher.isNotBlankString(item.trim())) {
                items.add(item.trim());
            }
        }
        return items;
    }
}
