/*
 * Holds a labelled position with an update time, an int of flags and a JSON-hidden row id.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class Record {
	@JsonIgnore
	private long recordId;

	private int position;
	private long updatedAt;

	private int flags;
	private String label;

	/**
	 * Sets flags to 0 explicitly; the labelled constructor below leaves it at the int default,
	 * which is also 0.
	 */
	public Record() {
		flags = 0;
	}

	public long getRecordId() {
		return recordId;
	}
	public long getUpdatedAt() {
		return updatedAt;
	}
	public int getFlags() {
		return flags;
	}
	public String getLabel() {
		return label;
	}
	public int getPosition() {
		return position;
	}
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public void setUpdatedAt(long updated) {
		this.updatedAt = updated;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Sets label and position through the setters; updatedAt and recordId stay 0.
	 */
	public Record(String label, int position) {
		setLabel(label);
		setPosition(position);
	}



}
