/*
 * Declares one survey answer: text, image, type, parent id and answer id, a selected flag read by
 * DialogStep, and imageLoaded and fromOthers flags.
 */
package pa.sher.common.data.model;

public interface SurveyAnswer2 {
    long getPersistentId();

    void setImageLoaded(boolean imageLoaded);

    String getText();

    String getParentId();

    String getImage();

    String getSurveyAnswerId();

    boolean isSelected();

    void setFromOthers(boolean fromOthers);

    void setSurveyAnswerId(String genericObjectId);

    void setType(String type);

    void setParentId(String parentId);

    void setText(String textAnswerOpt);

    void setSelected(boolean selected);
}
