package app.sport.data;

import java.util.regex.Pattern;

/**
 * Regex patterns for text processing.
 */
public final class TextPatterns {
	
	/** Regex matching a single punctuation mark. **/
	public static final String punctuationRegex = "^".concat( "[,.:;?¿!¡]" ).concat( "$" );
	
    /** Pattern for ids made of "p" followed by digits. **/
    private static final Pattern GALLERY_PHOTO_ID = Pattern.compile( ".*(p[0-9]+,? ?).*" );

    /** Pattern for text containing letters or numbers. **/
    private static final Pattern ALPHA_NUMERIC_REGEX = Pattern.compile(".*[a-zA-Z0-9]+.*");
    /** Pattern for numbers. **/
    private static final Pattern NUMERIC_REGEX = Pattern.compile("\\d+");
    /** Pattern for percentages. */
    private static final Pattern PERCENTILE = Pattern.compile( "(^|\\s)((100|\\d{1,2})\\s?%)|(%\\s?(100|\\d{1,2}))($|\\s)" );
    
}
