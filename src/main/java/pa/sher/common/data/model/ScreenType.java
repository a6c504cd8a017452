/*
 * Lists screen kinds; the four SURVEY_OPTIONS_ values form the group that isSurveyOptions tests
 * for.
 */
package pa.sher.common.data.model;

public enum ScreenType {
    MESSAGE,
    ERROR,
    USER,
    SURVEY_OPTIONS_DEFAULT,
    SURVEY_OPTIONS_TWO_BIG_SQUARE,
    SURVEY_OPTIONS_THREE_MEDIUM_SQUARE,
    SURVEY_OPTIONS_THREE_SMALL_SQUARE_TEXT,
    LOADING,
    CONNECTION_LOST,
    CONNECTION_ACTIVE,
    WELCOME_BACK,
    SPACE,
    WEB,
    TWO_CHOICES;

    /**
     * The position is an ordinal, so reordering the constants changes results; a position outside
     * 0 to 13 throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isSurveyOptionsAt(int position) {
        ScreenType screenType = values()[position];
        return isSurveyOptions(screenType);
    }

    public static boolean isSurveyOptions(ScreenType screenType) {
        return screenType == SURVEY_OPTIONS_DEFAULT || screenType == SURVEY_OPTIONS_TWO_BIG_SQUARE
                || screenType == SURVEY_OPTIONS_THREE_MEDIUM_SQUARE || screenType == SURVEY_OPTIONS_THREE_SMALL_SQUARE_TEXT;
    }
}
