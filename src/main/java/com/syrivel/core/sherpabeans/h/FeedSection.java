/*
 * Enumerates feed sections, each bound to a numeric code. UNKNOWN is 0, and the rest step by ten
 * from 100 up to 200.
 */
package com.syrivel.core.sherpabeans.h;

public enum FeedSection {
	/**
	 * Valor desconocido
	 */
    UNKNOWN(0),
    /**
     * Deportes
     */
    SPORTS(100),
    /**
     * Tiempo
     */
    WEATHER(110),
    /**
     * Portadas
     */
    STORIES(120),
    /**
     * Televisión
     */
    TV(130),
    /**
     * Cartelera
     */
    MOVIES(140),
    /**
     * Humor
     */
    HUMOR(150),
    /**
     * Eventos
     */
    EVENTS(160),
    /**
     * Noticias
     */
    NEWS(170),
    /**
     * Encuestas
     */
    SURVEYS(180),
    /**
     * Resumen diario
     */
    DAILY_SUMMARY(190),

    /**
     * Rutas
     */
    ROUTES(200);

    private final int code;

    private FeedSection(int code) {
        this.code = code;
    }

    /**
     * Returns the numeric code instead of the constant name, so NEWS prints as "170"; name() still
     * gives "NEWS".
     */
    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
