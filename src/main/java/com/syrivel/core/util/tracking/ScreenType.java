package com.syrivel.core.util.tracking;

/**
 * Lista de tipos de pantallas que se aceptan en el sistema.
 */
public enum ScreenType {

    INTRO(1),
    REGISTER(2),
    LOGIN(3),
    ON_BOARDING_SURVEY(4),
    TODAY(5),
    LAUNCH(6),
    NOTIFICATION(7),
    ADS(8),
    CHECKERS(9),
    SERVER_RESPONSE(10);

    // El id de la pantalla
    public final int code;

    /**
     * The codes run from 1 to 10 without gaps. A new screen should take the next free number.
     */
    ScreenType(final int code) {
        this.code = code;
    }

}
