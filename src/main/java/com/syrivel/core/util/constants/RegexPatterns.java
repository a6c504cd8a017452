package com.syrivel.core.util.constants;

import java.util.regex.Pattern;

/**
 * Regex pattern strings and compiled patterns
 *
 *
 */
public final class RegexPatterns {


    /** Un único signo de puntuación */
    public static final String PUNCTUATION_PATTERN = "^" + "[,.:;?¿!¡]" + "$";

    /** Texto que contiene referencias del tipo p1, p2 */
    public static final Pattern PLAYER_NUMBER_PATTERN = Pattern.compile(".*(p[0-9]+,? ?).*");

    /**
     * Matches the whole input only if it contains at least one ASCII letter or digit.
     */
    public static final Pattern ALPHANUMERIC_PATTERN = Pattern.compile(".*[a-zA-Z0-9]+.*");

    /**
     * Unanchored: with matches() the input must be all digits, while find() accepts any digit run.
     */
    public static final Pattern DIGITS_PATTERN = Pattern.compile("\\d+");

    /**
     * Accepts 0 to 100 with "%" before or after, with an optional space. Example: "50 %" and
     * "%100" match; "150%" does not match as a whole, since 150 starts right after a digit.
     */
    public static final Pattern PERCENTAGE_PATTERN = Pattern
            .compile("(^|\\s)((100|\\d{1,2})\\s?%)|(%\\s?(100|\\d{1,2}))($|\\s)");

}
