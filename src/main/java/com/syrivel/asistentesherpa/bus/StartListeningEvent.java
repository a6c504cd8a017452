package com.syrivel.asistentesherpa.bus;

/**
 * Asks the speech screen to start listening; the subscriber marks it handled.
 */
public class StartListeningEvent {

    private boolean handled;

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
