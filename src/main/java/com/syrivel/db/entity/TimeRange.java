/*
 * Represents a span inside a numbered period as start and end offsets in seconds, parsed from text
 * such as "12:30 – 45:00". Ranges sort by period and then start, while equality also compares end
 * and group id.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TimeRange implements Comparable<TimeRange> {
	@JsonIgnore
	protected long recordId;
	@JsonIgnore
	private Long groupId;

	private int startSeconds;
	private int endSeconds;
	private int period;

	/**
	 * Turns "m:ss" into seconds, e.g. "12:30" gives 12*60+30 = 750. Anything without exactly one
	 * colon, or with a non-numeric part, gives -1.
	 */
	private int parseTime(String time) {
		String[] split = time.split(":");
		if (split.length != 2) {
			return -1;
		}

		try {
			int minutes = Integer.parseInt(split[0]);
			int seconds = Integer.parseInt(split[1]);
			return minutes * 60 + seconds;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public int compareTo(TimeRange timeRange) {
		if (period < timeRange.period) {
			return -1;
		} else if (period > timeRange.period) {
			return 1;
		} else {
			return startSeconds - timeRange.startSeconds;
		}
	}

	public int getEndSeconds() {
		return endSeconds;
	}
	public int getStartSeconds() {
		return startSeconds;
	}
	public Long getGroupId() {
		return groupId;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		TimeRange timeRange = (TimeRange) obj;

		if (period != timeRange.period) {
			return false;
		}
		if (startSeconds != timeRange.startSeconds) {
			return false;
		}
		if (endSeconds != timeRange.endSeconds) {
			return false;
		}
		return groupId != null ? groupId.equals(timeRange.groupId) : timeRange.groupId == null;

	}
	public int getPeriod() {
		return period;
	}
	public long getId() {
		return recordId;
	}
	@Override
	public int hashCode() {
		int result = 0;
		result = 31 * result + (groupId != null ? groupId.hashCode() : 0);
		result = 31 * result + period;
		result = 31 * result + startSeconds;
		result = 31 * result + endSeconds;
		return result;
	}

	public boolean parseRange(String str) {
		// Splits on an en dash (U+2013), so a range separated by a plain hyphen fails. "12:30–"
		// also fails, because split drops the trailing empty part.
		String[] split = str.split("\u2013");
		if (split.length != 2) {
			return false;
		}

		startSeconds = parseTime(split[0].trim());
		endSeconds = parseTime(split[1].trim());

		// Both fields are written before this check, so on false one of them can hold -1 while the
		// other holds a parsed value.
		return startSeconds != -1 && endSeconds != -1;
	}

	public void setEndSeconds(int endSeconds) {
		this.endSeconds = endSeconds;
	}
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public void setStartSeconds(int startSeconds) {
		this.startSeconds = startSeconds;
	}
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
	public void setPeriod(int period) {
		this.period = period;
	}

}
