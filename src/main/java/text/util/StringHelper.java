/*
 * Small static string transforms built on TextMatcher's null-or-empty test; most return "" instead
 * of null for such input.
 */
package text.util;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class StringHelper {

    /**
     * Keys are stored lower-case, so a lookup must lower-case the currency code first.
     */
    private static final Map<String, String> currencySymbols = new HashMap<>();

    static {
        currencySymbols.put("USD".toLowerCase(), "$");
        currencySymbols.put("EUR".toLowerCase(), "€");
        currencySymbols.put("GBP".toLowerCase(), "£");
    }

    public static int countChar(char ch, String data) {
        if (TextMatcher.isBlankString(data)) {
            return 0;
        }
        char[] value = data.toCharArray();
        int i = 0;
        for (char c : value) {
            if (c == ch) {
                i++;
            }
        }
        return i;
    }

    public static String removePunctuation(final String text) {
        // Punctuation goes first; underscores become spaces last, so "a_b." turns into "a b".
        if (TextMatcher.isBlankString(text)) return "";
        return text
                .replace(".", "")
                .replace(".", "")
                .replace(":", "")
                .replace(";", "")
                .replace(",", "")
                .replace("¡", "")
                .replace("!", "")
                .replace("¿", "")
                .replace("?", "")
                .replace("_", " ");
    }

    public static String extractDomain(String baseUrl) {
        if (baseUrl == null) {
            return null;
        }
        // These replacements apply anywhere in the string, not only at the start, before
        // everything from the first slash onward is cut off.
        baseUrl = baseUrl.replace("http://", "").replace("https://", "");
        baseUrl = baseUrl.replace("www.", "");
        if (baseUrl.contains("/")) {
            baseUrl = baseUrl.substring(0, baseUrl.indexOf("/"));
        }
        return baseUrl;
    }

    public static String threeLetterCode(String input, String altInput) {
        String value = input;
        // Falls back to the second input with spaces removed, so input null and altInput "new
        // york" give "newyork", then "new", then "NEW".
        if (TextMatcher.isBlankString(value) && !TextMatcher.isBlankString(altInput)) {
            value = altInput.replace(" ", "");
        }
        if (TextMatcher.isBlankString(value)) {
            value = "";
        }
        if (value.length() > 3) {
            value = value.substring(0, 3);
        }
        value = value.toUpperCase();
        return value;
    }

    @Deprecated
    public static boolean isNullOrBlank(String data) {
        if (data == null) {
            return true;
        }
        if ("".equals(data.trim())) {
            return true;
        }
        return false;
    }

    public static String capitalize(String input) {
        if (TextMatcher.isBlankString(input)) {
            return "";
        }
        // Only the first char changes case; the rest is kept as given.
        return input.substring(0, 1)
                .toUpperCase()
                .concat(input.substring(1));
    }

    public static String removeAccents(String input) {
        if (TextMatcher.isBlankString(input)) {
            return "";
        }
        String value = input;
        // Dotless ı has no decomposed form, so without this mapping the ASCII filter below would
        // simply drop it.
        value = value.replace("ı", "i");
        // NFD splits letters such as "é" into a base letter plus a combining mark, and the next
        // step removes every non-ASCII char, marks included.
        value = Normalizer.normalize(value, Normalizer.Form.NFD);
        value = value.replaceAll("[^\\p{ASCII}]", "");
        return value;
    }

    public static String trimLeading(final String input, char leadingCharacter) {
        if (input == null) {
            return "";
        }
        // leadingCharacter is quoted, so regex metacharacters match literally; '0' turns "0042"
        // into "42".
        return input.replaceAll("^(" + Pattern.quote(String.valueOf(leadingCharacter)) + ")*", "");
    }

    public static String nullToEmpty(String name) {
        if (name == null) {
            return "";
        }
        return name;
    }
}
