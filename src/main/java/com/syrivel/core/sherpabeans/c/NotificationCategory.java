/*
 * Notification categories, each tied to a fixed numeric code.
 */
package com.syrivel.core.sherpabeans.c;

public enum NotificationCategory {
	UNKNOWN(0),
	SPORTS(100),
	WEATHER(110),
	STORIES(120),
	TV(130),
	MOVIES(140),
	HUMOR(150),
	EVENTS(160),
	NEWS(170),
	SURVEYS(180),
	DAILY_SUMMARY(190),
	ROUTES(200);
	
	private final int code;
	
	NotificationCategory(final int code) {
        this.code = code;
    }
	
	/**
	 * Yields the code rather than the constant name, so NEWS prints as "170".
	 */
	public String toString() {
        return String.valueOf(this.code);
    }
}
