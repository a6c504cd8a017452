/*
 * Fuzzy title matching plus null-or-empty and regex checks. Titles are compared first whole, then
 * word by word after lower-casing, removing punctuation and accents and dropping stop words, with
 * one typo allowed in long words.
 */
package text.util;

import app.sport.data.StopWords;
import app.sport.data.TextPatterns;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextMatcher {

    public static boolean matchesTitle(final String text1, final String text2, int countryCode) {
        // Code 0 picks the Spanish stop words; every other value picks the English ones.
        final List<String> stopWords = countryCode == 0 ? StopWords.spanishStopWords : StopWords.englishStopWords;
        return matchWords(text1, text2, stopWords);
    }

    private static boolean matchWords(String text1, String text2, List<String> stopWords) {
        if (isBlankString(text1) || isBlankString(text2)) {
            return false;
        }

        // "Real Madrid" and "realmadrid" match here, because spaces and case are ignored.
        if (text1.replaceAll(" ", "").equalsIgnoreCase(text2.replaceAll(" ", ""))) {
            return true;
        }

        // Two single words that differ never match; fuzziness applies only when at least one text
        // has a space.
        if (!text1.contains(" ") && !text2.contains(" ")) {
            return false;
        }

        List<String> words1 = StringSplitter.splitNonBlank(StringHelper.removeAccents(StringHelper.removePunctuation(text1.toLowerCase())), " ");
        List<String> words2 = StringSplitter.splitNonBlank(StringHelper.removeAccents(StringHelper.removePunctuation(text2.toLowerCase())), " ");

        // Every non-stop word of the first text needs a matching word in the second
        int total = 0;
        int actual = 0;
        // Taken from the raw first text; a single-word first text is held to exact word matches.
        boolean isOneWord = !text1.contains(" ");
        for (String word : words1) {
            if (stopWords.contains(word)) {
                continue;
            }
            total++;

            boolean flag = false;
            for (String word2 : words2) {
                if (stopWords.contains(word2)) {
                    continue;
                }
                boolean criteria = false;
                // Words longer than five chars tolerate one edit, so "barcelona" matches
                // "barcelone"; shorter words must be equal.
                if (word.length() > 5 && !isOneWord) {
                    if (EditDistance.distance(word, word2) <= 1) {
                        criteria = true;
                    }
                } else {
                    if (EditDistance.distance(word, word2) == 0) {
                        criteria = true;
                    }
                }
                if (criteria) {
                    flag = true;
                    break;
                }
            }

            if (flag) {
                actual++;
            }
        }

        // Only the first text's words are checked, so "real madrid" matches "real madrid club";
        // when all its words are stop words, total is 0 and the result is true.
        return total == actual;
    }

    @Deprecated
    public static boolean isNotBlankString(String data) {
        // Only null and "" count as blank here; whitespace-only strings do not.
        return data != null && !data.isEmpty();
    }

    @Deprecated
    public static boolean isBlankString(String data) {
        return data == null || data.isEmpty();
    }

    public static boolean isBlankOrPatternMatch(String text) {
        return isBlankString(text) || matchesRegex(text, TextPatterns.punctuationRegex);
    }

    public static boolean matchesRegex(String text, String pattern) {
        if (isBlankString(text) || isBlankString(pattern)) {
            return false;
        }
        // The pattern is compiled on every call and matched case-insensitively; find succeeds on a
        // match anywhere in the text.
        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        return m.find();
    }
}
