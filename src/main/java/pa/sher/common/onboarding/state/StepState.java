package pa.sher.common.onboarding.state;

import android.view.View;

import pa.sher.common.data.model.Content;

/**
 * Holds the properties of a step: title, subtitle, info, action text,
 * anchor view, progress and hint.
 */
public class StepState {
    private String title;
    private String subtitle;
    private Content info;
    private String actionText;
    /**
     * Holding a View keeps it, and its Context, reachable for as long as this state object is
     * reachable.
     */
    private View anchor;
    /**
     * Progress starts at 0 and hint at the empty string, so getHint returns null only after
     * setHint(null). Title, subtitle, info, action text and anchor start as null.
     */
    private int progress = 0;
    private String hint = "";

    /**
     * Retrieves the action text for this step.
     * 
     * @return The action text for this step.
     */
    public String getActionText() {
        return actionText;
    }

    /**
     * Retrieves the anchor view for this step.
     * 
     * @return The {@link View} anchor view for this step.
     */
    public View getAnchor() {
        return anchor;
    }

    /**
     * Retrieves the content associated with this step.
     * 
     * @return The {@link Content} object containing the step's information.
     */
    public Content getInfo() {
        return info;
    }

    /**
     * Retrieves the title of this step.
     * 
     * @return The title of the step.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Retrieves the hint text associated with this step.
     * 
     * @return The hint text for the step.
     */
    public String getHint() {
        return hint;
    }

    /**
     * Retrieves the progress of this step.
     * 
     * @return The progress value of the step.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Retrieves the subtitle of this step.
     * 
     * @return The subtitle of the step.
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Sets the action text for this step.
     * 
     * @param actionText The action text to associate with this step.
     */
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    /**
     * Sets the anchor view for this step.
     * 
     * @param anchor The {@link View} anchor view to associate with this step.
     */
    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }

    /**
     * Sets the content for this step.
     * 
     * @param info The {@link Content} object to associate with this step.
     */
    public void setInfo(Content info) {
        this.info = info;
    }

    /**
     * Does nothing.
     * 
     * @param value The message.
     */
    public void setNote(String value) {
    }

    /**
     * Does nothing.
     * 
     * @param value The message.
     */
    public void setWarning(String value) {
    }

    /**
     * Does nothing.
     * 
     * @param value The caption.
     */
    public void setCaption(String value) {
    }

    /**
     * Sets the title of this step.
     * 
     * @param title The title to set for this step.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the hint for the current step.
     * 
     * @param hint The hint text to associate with this step.
     */
    public void setHint(String hint) {
        // A null argument replaces the empty-string default, after which getHint returns null.
        this.hint = hint;
    }

    /**
     * Sets the progress value for this step.
     * 
     * @param progress The progress value to set.
     */
    public void setProgress(int progress) {
        // No range check is made; any int is stored as given.
        this.progress = progress;
    }

    /**
     * Sets the subtitle for this step.
     * 
     * @param subtitle The subtitle to set for this step.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
