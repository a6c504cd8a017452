package pa.sher.common.model;

import pa.sher.common.network.model.RespuestaDialogo;

/**
 * Holds a dialog response or a message together with
 * the action to perform with it
 */
public class DialogResponseHolder {

    private String message;
    private RespuestaDialogo response;
    private DialogAction action;

    public DialogResponseHolder(DialogAction action) {
        this.action = action;
    }

    public DialogAction getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public RespuestaDialogo getResponse() {
        return response;
    }

    /**
     * Runs the action constructor first, so response stays null here; check the action to know
     * which getter is filled.
     */
    public DialogResponseHolder(String message, DialogAction action) {
        this(action);
        this.message = message;
    }

    /**
     * Runs the action constructor first, so message stays null here.
     */
    public DialogResponseHolder(RespuestaDialogo response, DialogAction action) {
        this(action);
        this.response = response;
    }

    /**
     * Type of action to perform with the response
     */
    public enum DialogAction {
        HIDE_FRAGMENT_RESPONSE, DRAW_USER_BUBBLE, DRAW_SHERPA_BUBBLE
    }
}
