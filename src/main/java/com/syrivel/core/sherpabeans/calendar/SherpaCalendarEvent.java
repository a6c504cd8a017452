package com.syrivel.core.sherpabeans.calendar;

/**
 * A calendar event of the user sent to the backend in the request context: title, description,
 * place, position (as text) and start and end in milliseconds.
 */
public class SherpaCalendarEvent {

	private String title;
	private String description;
	private String location;
	private String latitude;
	private String longitude;
	private long start;
	private long end;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public void setEnd(long end) {
		this.end = end;
	}
}
