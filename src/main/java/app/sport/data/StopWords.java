package app.sport.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stop words lists.
 */
public final class StopWords {
	
	/** Film paths. **/
	public static final List<String> filmPaths = Arrays.asList(
		"/Film"
	);
	
	/** Spanish stop words. **/
	public static final List<String> spanishStopWords = new ArrayList<String>( Arrays.asList(
		"el",
		"la",
		"los",
		"las",
		"de",
		"del",
		"-",
		"en",
		"con",
		"para",
		"por",
		"hasta",
		"según",
		"sin",
		"sobre",
		"tras"
	) );
	
	/** English stop words. **/
	public static final List<String> englishStopWords = new ArrayList<String>( Arrays.asList(
		"of",
		"-",
		"the"
	) );
}
