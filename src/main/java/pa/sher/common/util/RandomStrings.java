package pa.sher.common.util;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Generates random strings containing at least one lowercase letter, one uppercase letter, one
 * digit and one special character.
 */
public class RandomStrings {
  private static final String LOWERCASE = "abcdefghijklmnopqrstuvwxyz";
  private static final String UPPERCASE = LOWERCASE.toUpperCase();
  private static final String NUMBERS = "0123456789";
  private static final String SPECIAL_CHARS = "!@#$%&*()_+-=[]?";
  private static final String ALL_CHARS = LOWERCASE + UPPERCASE + NUMBERS + SPECIAL_CHARS;
  /**
   * The pool is shuffled once at class load. Picking uniform random indexes gives the same odds
   * whatever the order.
   */
  private static final String SHUFFLED_CHARS = shuffle(ALL_CHARS);

  private static SecureRandom random = new SecureRandom();
  private static final String SHUFFLED_POOL = SHUFFLED_CHARS;

  private static String shuffle(String pool) {
    // Splitting on "" gives one string per character, so the shuffle permutes characters.
    List<String> shuffledPool = Arrays.asList(pool.split(""));
    Collections.shuffle(shuffledPool, new SecureRandom());
    StringBuilder builder = new StringBuilder();
    for (String s : shuffledPool) {
      builder.append(s);
    }
    return builder.toString();
  }

  /** Generates a random String of length 10. */
  public static String generate() {
    return generate(10);
  }

  /** Generates a random String of the given length; lengths below 4 are rejected. */
  public static String generate(int length) {
    // The first condition is covered by the second. The real minimum is 4, one for each required
    // class.
    if ((length < 1) || (4 > length)) {
      throw new IllegalArgumentException();
    }
    StringBuilder randomPassword = new StringBuilder(length);

	/*
	 * The constraints ensure that any random password will contain at least 1 uppercase
	 * characters, 1 number, 1 special character, and 1 lowercase character.
	 */
    for (int i = 0; i < 1; i++) {
      // 26 is LOWERCASE.length().
      randomPassword.append(LOWERCASE.charAt(random.nextInt(26)));
    }
    for (int i = 0; i < 1; i++) {
      randomPassword.append(UPPERCASE.charAt(random.nextInt(UPPERCASE.length())));
    }
    for (int i = 0; i < 1; i++) {
      randomPassword.append(NUMBERS.charAt(random.nextInt(NUMBERS.length())));
    }
    for (int i = 0; i < 1; i++) {
      randomPassword.append(SPECIAL_CHARS.charAt(random.nextInt(SPECIAL_CHARS.length())));
    }

    // For length 10, four characters are fixed and six come from the full pool.
    int charactersRemaining = length - randomPassword.length();
    for (int i = 0; i < charactersRemaining; i++) {
      randomPassword.append(SHUFFLED_POOL.charAt(random.nextInt(SHUFFLED_POOL.length())));
    }

    // The final shuffle moves the four guaranteed characters away from the first four positions.
    return shuffle(randomPassword.toString());
  }
}
