/*
 * Lists the topic categories, each with a fixed numeric id from 1 to 33.
 */
package com.syrivel.core.sherpabeans.topics;

public enum TopicCategory {

	SPORTS(1),
	SPORT_ROUNDS(2),
	MOTOR(3),
	ALARM(4),
	TV(5),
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
    TENNIS(31),
    MAIL(32),
    CATEGORY(33);
	
	
	private int id;

	/**
	 * The id is stored explicitly, so reordering the constants does not change any id.
	 */
	private TopicCategory(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
