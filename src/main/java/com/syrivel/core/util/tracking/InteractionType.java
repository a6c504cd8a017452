package com.syrivel.core.util.tracking;

/**
 * Lista de tipos de interacciones que se aceptan en el sistema.
 */
public enum InteractionType {

    // Cuando desde el lado del usuario se le muestra una pantalla
    RENDER(1),
    // Cuando se realiza una interaccion por parte del usuario con una pantalla de la aplicacion
    CLICK(2),
    // Cuando se realiza un gesto en una pantalla
    GESTURE(3),
    // Cuando se registra un mensaje de error
    ERROR(4),
    LAUNCH(5),
    TRACK(6),
    SERVER(7);

    // El id de la interaccion
    public final int code;

    /**
     * The codes are independent of TrackingEventType. For example, both have LAUNCH as 5, but
     * TRACK (6) and SERVER (7) have no counterpart there.
     */
    InteractionType(final int code) {
        this.code = code;
    }

}
