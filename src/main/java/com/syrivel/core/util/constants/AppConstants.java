/*
 * Holds application-wide constants: boxed zero defaults, image addresses derived from one base
 * address, groups of match statuses, session-name aliases keyed by a session code, and golf score
 * labels and colours keyed by strokes relative to par. The two static blocks fill the maps during
 * class initialisation, so the maps are populated before any other class can read them. The maps
 * are plain mutable HashMaps, and the lists come from Arrays.asList, which allows set but not add
 * or remove.
 */
package com.syrivel.core.util.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application wide constants
 */
public final class AppConstants {

    public static final Double ZERO_DOUBLE_A = 0.0;
    public static final Double ZERO_DOUBLE_B = 0.0;
    public static final Double ZERO_DOUBLE_C = 0.0;
    public static final Double ZERO_DOUBLE_D = 0.0;

    /**
     * The base is cut just before its last "/images" segment, which drops that segment and its
     * trailing slash, and the sport path is then appended. The result is the host root followed by
     * /players/soccer/. The other sports below follow the same pattern.
     */
    public static final String SOCCER_PLAYERS_IMAGE_URL = "http://img.example/images_dump_2014/"
            .substring(0, "http://img.example/images_dump_2014/".lastIndexOf("/images"))
            + "/players/soccer/";
    public static final String BASEBALL_PLAYERS_IMAGE_URL = "http://img.example/images_dump_2014/"
            .substring(0, "http://img.example/images_dump_2014/".lastIndexOf("/images"))
            + "/players/baseball/";
    public static final String TENNIS_PLAYERS_IMAGE_URL = "http://img.example/images_dump_2014/"
            .substring(0, "http://img.example/images_dump_2014/".lastIndexOf("/images"))
            + "/players/tennis/";
    public static final String GOLF_PLAYERS_IMAGE_URL = "http://img.example/images_dump_2014/"
            .substring(0, "http://img.example/images_dump_2014/".lastIndexOf("/images"))
            + "/players/golf/";
    /**
     * %s is a String.format placeholder for the flag identifier, which yields a PNG path under
     * /flags/png250px/.
     */
    public static final String FLAG_IMAGE_URL_FORMAT = "http://img.example/images_dump_2014/"
            .substring(0, "http://img.example/images_dump_2014/".lastIndexOf("/images"))
            + "/flags/png250px/%s.png";

    /**
     * The groups overlap: "cancelled" is both live and finished, "postponed" is both live and
     * scheduled, and "playing" is both live and played. Membership in one list therefore doesn't
     * exclude a status from the others.
     */
    public static final List<String> LIVE_STATUSES = Arrays.asList("playing", "cancelled", "postponed");
    public static final List<String> FINISHED_STATUSES = Arrays.asList("played", "cancelled");
    public static final List<String> SCHEDULED_STATUSES = Arrays.asList("fixture", "postponed");
    public static final List<String> PLAYED_STATUSES = Arrays.asList("played", "playing");

    /**
     * List.contains uses equals, so a session name matches only in this exact lower-case spelling.
     */
    public static final List<String> FIRST_PRACTICE_NAMES = Arrays.asList("friday practice", "practice 1");
    public static final List<String> SECOND_PRACTICE_NAMES = Arrays.asList("friday practice 2", "practice 2");
    public static final List<String> THIRD_PRACTICE_NAMES = Arrays.asList("saturday practice", "practice 3");
    public static final List<String> FOURTH_PRACTICE_NAMES = Arrays.asList("practice 4");
    /**
     * The bare name "qualifying" with no number is treated as the first qualifying session.
     */
    public static final List<String> FIRST_QUALIFYING_NAMES = Arrays.asList("1st qualification", "qualifying 1",
            "qualifying");
    public static final List<String> SECOND_QUALIFYING_NAMES = Arrays.asList("2nd qualification", "qualifying 2");
    public static final List<String> THIRD_QUALIFYING_NAMES = Arrays.asList("3rd qualification", "qualifying 3");
    public static final List<String> WARMUP_NAMES = Arrays.asList("warmup");
    public static final List<String> RACE_NAMES = Arrays.asList("race");

    /**
     * Only codes T1 to T4 and Q1 to Q3 get entries. The warmup and race lists have no code here,
     * and get returns null for any other code.
     */
    public static final Map<String, List<String>> SESSION_NAMES_BY_CODE = new HashMap<String, List<String>>();

    static {
        // Código de tipo de sesión asociado a sus posibles nombres
        SESSION_NAMES_BY_CODE.put("T1", FIRST_PRACTICE_NAMES);
        SESSION_NAMES_BY_CODE.put("T2", SECOND_PRACTICE_NAMES);
        SESSION_NAMES_BY_CODE.put("T3", THIRD_PRACTICE_NAMES);
        SESSION_NAMES_BY_CODE.put("T4", FOURTH_PRACTICE_NAMES);
        SESSION_NAMES_BY_CODE.put("Q1", FIRST_QUALIFYING_NAMES);
        SESSION_NAMES_BY_CODE.put("Q2", SECOND_QUALIFYING_NAMES);
        SESSION_NAMES_BY_CODE.put("Q3", THIRD_QUALIFYING_NAMES);

    }

    /**
     * The key is strokes minus par, from -4 to 3. For example, a 5 on a par 4 gives 1, which maps
     * to BOGEY with colour #0173C4. Any difference outside that range, such as 4, gets null from
     * both maps.
     */
    public static final Map<Integer, String> SCORE_LABELS_BY_PAR = new HashMap<Integer, String>();
    public static final Map<Integer, String> SCORE_COLORS_BY_PAR = new HashMap<Integer, String>();

    // Etiqueta y color según la diferencia de golpes respecto al par
    static {
        SCORE_LABELS_BY_PAR.put(3, "TRIPLE-BOGEY");
        SCORE_LABELS_BY_PAR.put(2, "DOUBLE-BOGEY");
        SCORE_LABELS_BY_PAR.put(1, "BOGEY");
        SCORE_LABELS_BY_PAR.put(0, "PAR");
        SCORE_LABELS_BY_PAR.put(-1, "BIRDIE");
        SCORE_LABELS_BY_PAR.put(-2, "EAGLE");
        SCORE_LABELS_BY_PAR.put(-3, "ALBATROSS");
        SCORE_LABELS_BY_PAR.put(-4, "CONDOR");

        // Several keys share a colour: 3 and 2 use the same value, and -2, -3 and -4 use the same
        // value.
        SCORE_COLORS_BY_PAR.put(3, "#000");
        SCORE_COLORS_BY_PAR.put(2, "#000");
        SCORE_COLORS_BY_PAR.put(1, "#0173C4");
        SCORE_COLORS_BY_PAR.put(0, "#999");
        SCORE_COLORS_BY_PAR.put(-1, "#FE0000");
        SCORE_COLORS_BY_PAR.put(-2, "#FFC700");
        SCORE_COLORS_BY_PAR.put(-3, "#FFC700");
        SCORE_COLORS_BY_PAR.put(-4, "#FFC700");
    }

}
