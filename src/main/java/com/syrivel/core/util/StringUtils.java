package com.syrivel.core.util;

import com.syrivel.core.util.constants.RegexPatterns;

import java.util.regex.Pattern;

/**
 * Utility functions for common String operations
 *
 *
 */
public final class StringUtils {

    /**
     * @param value
     *            A string
     * @return True if the string is null or empty
     */
    public static boolean isEmpty(final String value) {
        // Whitespace-only strings count as non-empty here; use TextUtils2.isBlank for those.
        return value == null ? true : value.isEmpty();
    }

    /**
     * @param string
     *            A string
     * @return True if the string is null or empty, but also if the string is a single punctuation character
     */
    public static boolean isEmptyOrPunctuation(final String string) {
        // Example: "?" or "¡" is true, but "?!" is false because the pattern matches exactly one
        // character.
        return isEmpty(string) || matchesPattern(string, RegexPatterns.PUNCTUATION_PATTERN);
    }

    /**
     * Checks whether a string contains a word for a specified pattern
     *
     * @param text
     *            The text to search on
     * @param pattern
     *            The searched pattern
     * @return True if the pattern exists in the text
     */
    public static boolean matchesPattern(final String text, final String pattern) {
        // The pattern is compiled case-insensitively on every call. find() matches anywhere unless
        // the pattern has anchors. An empty text or pattern gives false.
        return !isEmpty(text) && !isEmpty(pattern)
                && Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

}
