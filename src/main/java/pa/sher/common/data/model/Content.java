/*
 * Adds an embedded URL, a direct-action category and hard-coded feedback text with parameters to
 * Feedbackable.
 */
package pa.sher.common.data.model;

public interface Content extends Feedbackable {
    String getEmbeddedUrl();
    String getDirectActionCategory();
    String getHardCodedFeedback();
    String getHardCodedFeedbackParams();
    @Override
    String getFeedback();
    @Override
    String getFeedbackParams();
}
