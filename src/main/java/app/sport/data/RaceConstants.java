/*
 * Holds constant sport data: a shared zero value, image location prefixes, event-status lists,
 * lowercase session-name lists keyed by short codes, and golf score names and colors keyed by
 * strokes relative to par. Every member is static and filled when the class loads, partly in the
 * two static blocks. The collections are public and shared by reference, so a change made through
 * one caller is seen by all others.
 */
package app.sport.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RaceConstants {

    /**
     * Each initializer copies the previous field's reference, so all four fields hold the same
     * Double instance.
     */
    public static final Double ZERO = 0.0, ZERO_B = ZERO, ZERO_C = ZERO_B, ZERO_D = ZERO_C;

    // Image URLs
    private static final String COMPETITOR_IMAGES_URL = "http://images.provider.example" + "/players/soccer/";
    /**
     * Like the soccer prefix, each prefix ends in a slash so a file name can be appended directly.
     */
    private static final String COMPETITOR_IMAGES_URL_BASEBALL = "http://images.provider.example" + "/players/baseball/";
    private static final String COMPETITOR_IMAGES_URL_TENNIS = "http://images.provider.example" + "/players/tennis/";
    private static final String COMPETITOR_IMAGES_URL_GOLF = "http://images.provider.example" + "/players/golf/";

    /**
     * Has one %s placeholder, meant for String.format with a flag name.
     */
    private static final String COUNTRY_FLAG_IMAGE = "http://images.provider.example" + "/flags/png250px/%s.png";

    // Event statuses
    public static final List<String> liveStatuses = Arrays.asList("playing", "cancelled", "postponed");
    /**
     * A status can sit in several lists: "cancelled" is both live and finished, and "postponed" is
     * both live and upcoming.
     */
    public static final List<String> finishedStatuses = Arrays.asList("played", "cancelled");
    public static final List<String> upcomingStatuses = Arrays.asList("fixture", "postponed");
    public static final List<String> activeStatuses = Arrays.asList("played", "playing");

    // Session names
    public static final List<String> practice1Names = Arrays.asList("friday practice", "practice 1");
    public static final List<String> practice2Names = Arrays.asList("friday practice 2", "practice 2");
    public static final List<String> practice3Names = Arrays.asList("saturday practice", "practice 3");
    public static final List<String> practice4Names = Arrays.asList("practice 4");
    public static final List<String> qualifying1Names = Arrays.asList("1st qualification", "qualifying 1", "qualifying");
    public static final List<String> qualifying2Names = Arrays.asList("2nd qualification", "qualifying 2");
    public static final List<String> qualifying3Names = Arrays.asList("3rd qualification", "qualifying 3");
    public static final List<String> warmupNames = Arrays.asList("warmup");
    public static final List<String> raceNames = Arrays.asList("race");

    /**
     * The map values are the same list objects as the public fields above, not copies.
     */
    public static final Map<String, List<String>> sessionNamesByCode;

    static {
        sessionNamesByCode = new HashMap<>();
        // Keys T1 to T4 map to the practice lists and Q1 to Q3 to the qualifying lists.
        sessionNamesByCode.put("T1", practice1Names);
        sessionNamesByCode.put("T2", practice2Names);
        sessionNamesByCode.put("T3", practice3Names);
        sessionNamesByCode.put("T4", practice4Names);
        sessionNamesByCode.put("Q1", qualifying1Names);
        sessionNamesByCode.put("Q2", qualifying2Names);
        sessionNamesByCode.put("Q3", qualifying3Names);
    }

    // Score values and names
    public static final Map<Integer, String> scoreNames = new HashMap<Integer, String>();
    public static final Map<Integer, String> scoreColors = new HashMap<Integer, String>();

    static {
        // The key is strokes relative to par, so a key outside -4 to +3 gets null from get.
        scoreNames.put(+3, "TRIPLE-BOGEY");
        scoreNames.put(+2, "DOUBLE-BOGEY");
        scoreNames.put(+1, "BOGEY");
        scoreNames.put(0, "PAR");
        scoreNames.put(-1, "BIRDIE");
        scoreNames.put(-2, "EAGLE");
        scoreNames.put(-3, "ALBATROSS");
        scoreNames.put(-4, "CONDOR");

        // Several scores share a color: +3 and +2 are both black, and -2 to -4 all use the same
        // yellow.
        scoreColors.put(+3, "#000");
        scoreColors.put(+2, "#000");
        scoreColors.put(+1, "#0173C4");
        scoreColors.put(0, "#999");
        scoreColors.put(-1, "#FE0000");
        scoreColors.put(-2, "#FFC700");
        scoreColors.put(-3, "#FFC700");
        scoreColors.put(-4, "#FFC700");
    }

}
