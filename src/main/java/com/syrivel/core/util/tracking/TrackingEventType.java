package com.syrivel.core.util.tracking;

/**
 * Lista de tipos de eventos que se aceptan en el sistema.
 */
public enum TrackingEventType {

    // Cuando desde el lado del usuario se le muestra una pantalla
    UI_SHOWN(1),
    // Cuando se realiza una interaccion por parte del usuario con una pantalla de la aplicacion
    UI_INTERACTION(2),
    // Cuando se recibe una accion del servidor
    SERVER_ACTION_RECEIVED(3),
    // Cuando se registra un mensaje de error
    ERROR(4),
    LAUNCH(5),
    TRACKING(6);

    // El id del tipo de evento
    public final int code;

    /**
     * The code is stored explicitly instead of using ordinal(), so reordering the constants does
     * not change it.
     */
    TrackingEventType(final int code) {
        this.code = code;
    }
}
