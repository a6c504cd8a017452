package com.syrivel.core.sherpabeans.section;

/**
 * Section kinds, each with a fixed numeric code passed to the constructor.
 */
public enum SectionType {

    /** (1) Constante de la sección de Deportes. */
    SPORTS(1),
    /** (2) Constante para los deportes por Jornadas. */
    SPORT_ROUNDS(2),
    /** (3) Constante de la sección de Motor. */
    MOTOR(3),
    /** (4) Constante para la creación de Alarmas. */
    ALARM(4),
    /** (5) Constante para la sección de Televisión. */
    TV(5),

    /**
     * The codes run from 1 to 31 in declaration order; a new constant needs its own code.
     */
    TV_GRID(6),

    EPHEMERIS(7),

    MOVIES(8),

    EVENTS(9),

    TOURIST(10),

    RESTAURANTS(11),

    WEATHER(12),

    SURVEY(13),

    JOKES(14),

    NEWS(15),

    BIRTHDAY(16),

    HOROSCOPE(17),

    CALENDAR(18),

    STOCK(19),

    INFO(20),

    STACKS(21),

    TOPICS(22),

    VIDEOS(23),

    SCREENPLAY(24),

    MEDALS(25),

    LUCHA_RESULT(26),

    LUCHA_EVENT(27),

    GEOINFO(28),

    GOLF(29),

    COMMENT(30),

    TENNIS(31);

    /** Identificador de la sección. */
    private int code;

    /**
     * Constructor privado.
     * 
     * @param code
     *            identificador de la sección.
     */
    private SectionType(int code) {
        this.code = code;
    }
}
