/*
 * Computes Levenshtein edit distance between two strings using a full dynamic-programming table.
 */
package text.util;

public final class EditDistance {

    public static int distance(String word1, String word2) {
        // If either string is null or empty the result is 0, not the other string's length, so ""
        // versus "abc" gives 0.
        if (TextMatcher.isBlankString(word1) || TextMatcher.isBlankString(word2)) {
            return 0;
        }
        return levenshtein(word1.toCharArray(), word2.toCharArray());
    }

    private static int levenshtein(char[] a, char[] b) {
        // dp[i][j] holds the distance between the first i chars of a and the first j of b; for
        // "kitten" and "sitting" the last cell is 3.
        int[][] dp = new int[a.length + 1][b.length + 1];

        for (int i = 0; i <= a.length; i++) {
            dp[i][0] = i;
        }

        for (int j = 0; j <= b.length; j++) {
            dp[0][j] = j;
        }

        for (int i = 1; i <= a.length; i++) {
            for (int j = 1; j <= b.length; j++) {
                dp[i][j] = minOfThree(
                        dp[i - 1][j] + 1,     // deletion
                        dp[i][j - 1] + 1,     // insertion
                        dp[i - 1][j - 1] + (a[i - 1] == b[j - 1] ? 0 : 1) // substitution
                );
            }
        }

        return dp[a.length][b.length];
    }

    private static int minOfThree(int a, int b, int c) {
        if (a <= b && a <= c) return a;
        if (b <= a && b <= c) return b;
        return c;
    }
}
