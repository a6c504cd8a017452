/*
 * Four survey styles whose names match the four SURVEY_OPTIONS_ values of ScreenType.
 */
package pa.sher.common.data.model;

public enum SurveyStyle {
    DEFAULT,
    TWO_BIG_SQUARE,
    THREE_MEDIUM_SQUARE,
    THREE_SMALL_SQUARE_TEXT
}
