/*
 * Declares feedback data: external and share ids, feedback text with params, like status and
 * share-template filling.
 */
package pa.sher.common.data.model;

import pa.sher.common.feedback.Reaction;

public interface Feedbackable {
    String getExternalId();

    String getShareIdentifier();

    String getFeedback();

    Reaction getLikeStatus();

    String getFeedbackParams();

    String fixShareTemplate(String template);
}
