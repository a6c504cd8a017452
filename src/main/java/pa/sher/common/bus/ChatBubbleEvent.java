package pa.sher.common.bus;

import pa.sher.common.network.model.RespuestaDialogo;

/**
 * Asks the open chat to draw a bubble: the user's text, or the assistant's response.
 */
public class ChatBubbleEvent {

    public enum Action {
        DRAW_USER_BUBBLE,
        DRAW_SHERPA_BUBBLE
    }

    private final Action action;
    private final String text;
    private final RespuestaDialogo response;

    public ChatBubbleEvent(Action action, String text, RespuestaDialogo response) {
        this.action = action;
        this.text = text;
        this.response = response;
    }

    public Action getAction() {
        return action;
    }

    public String getText() {
        return text;
    }

    public RespuestaDialogo getResponse() {
        return response;
    }
}
