package com.syrivel.core.util;

import java.text.Normalizer;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility functions for common operations related to texts
 *
 *
 */
public final class TextUtils2 {

    /**
     * Keys are lower-case currency codes, so lookups must lower-case the code first.
     */
    private static final Map<String, String> CURRENCY_SYMBOLS = new HashMap<String, String>();

    static {
        CURRENCY_SYMBOLS.put("USD".toLowerCase(), "$");
        CURRENCY_SYMBOLS.put("EUR".toLowerCase(), "\u20ac");
        CURRENCY_SYMBOLS.put("GBP".toLowerCase(), "\u00a3");
    }

    /**
     * If null, return empty string
     *
     * @param text
     *            The text to take from
     * @return The input text if not null, otherwise an empty string
     */
    public static String nullToEmpty(final String text) {
        return text == null ? "" : text;
    }

    /**
     * Count the chars in a String.
     *
     * @param caracter
     * @param str
     * @return number of chars.
     *
     */
    public static int countChar(final char caracter, final String str) {
        int contador = 0;

        if (!StringUtils.isEmpty(str)) {
            // Null and empty strings count zero.
            final char[] caracteres = str.toCharArray();
            for (final char element : caracteres) {
                if (element == caracter) {
                    contador++;
                }
            }
        }

        return contador;
    }

    /**
     * Removes accents and any other non ASCII characters
     *
     * @param value
     *            The text to take from
     * @return The text without non ASCII characters, or an empty string if null or empty
     */

    public static String removeAccents(String value) {
        String result = "";
        if (!StringUtils.isEmpty(value)) {

            // Cambiar la letra turca i (sin punto) por la i (con punto)
            value = value.replace("\u0131", "i");

            // NFD splits accented letters into base letter plus mark, and the next step drops the
            // mark. Example: "café" becomes "cafe". Letters with no ASCII base are removed
            // entirely.
            result = Normalizer.normalize(value, Normalizer.Form.NFD);

            result = result.replaceAll("[^\\p{ASCII}]", "");
        }

        return result;
    }

    /**
     * Removes selected characters from the beginning of the string
     *
     * @param text
     *            The text to strip
     * @param symbol
     *            The character to strip off
     * @return The stripped string
     */
    public static String stripLeadingChar(final String text, final char symbol) {
        String result = "";
        if (text == null) {
            result = "";
        } else {
            // The symbol is quoted before being placed into a regex, so metacharacters such as
            // '.' or '*' match literally. Example: '0' on "0012" gives "12".
            final StringBuilder pattern = new StringBuilder("^");
            pattern.append("(").append(Pattern.quote(String.valueOf(symbol))).append(")").append("*");
            result = text.replaceAll(pattern.toString(), "");
        }
        return result;
    }

    /**
     * Capitalize the first letter of the String
     *
     * @param entry
     *            The text
     * @return The capitalized string
     */
    public static String capitalize(final String entry) {
        // Only the first char is upper-cased; the rest is kept as given. Null or empty gives "".
        return StringUtils.isEmpty(entry) ? "" : String.valueOf(entry.charAt(0)).toUpperCase()
                .concat(entry.substring(1));
    }

    /**
     * String truncation to at most 3 upper case characters. If string is null or empty, abbreviatedString
     * without spaces is used instead
     *
     * @param string
     * @param abbreviatedString
     * @return
     */
    public static String threeLetterCode(String string, final String abbreviatedString) {
        // Example: null with "Real Madrid" gives "REA"; "ab" gives "AB". If both are empty the
        // result is "".
        if (StringUtils.isEmpty(string)) {
            string = StringUtils.isEmpty(abbreviatedString) ? "" : abbreviatedString.replace(" ", "");
        }
        string = string.length() > 3 ? string.substring(0, 3) : string;
        return string.toUpperCase();
    }

    /**
     * Comprueba si una cadena de texto este en blanco
     *
     * @return True si esta en blanco, false en caso contrario.
     */
    public static boolean isBlank(final String cadena) {
        // Whitespace-only strings count as blank, unlike StringUtils.isEmpty.
        return cadena == null || "".equals(cadena.trim());
    }

}
