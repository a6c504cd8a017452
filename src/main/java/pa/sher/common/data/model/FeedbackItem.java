/*
 * Content that also exposes the Content it is based on.
 */
package pa.sher.common.data.model;

public interface FeedbackItem extends Content {
    Content getBase();

    @Override
    String getFeedback();

    @Override
    String getFeedbackParams();
}
