/*
 * Describes one time slot of a programme: numeric from and to values, their preformatted text
 * forms and a description, each bound to the same-named JSON key with unknown keys skipped.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Objeto con la informacion horaria de un programa
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SherpaSchedule {

	/**
	 * Has no setter and is not filled by the four-argument constructor; Jackson sets it through
	 * the annotated field.
	 */
	@JsonProperty("description")
	private String description;

	@JsonProperty("from")
	private long from;

	@JsonProperty("to")
	private long to;

	@JsonProperty("fromFmt")
	private String fromFmt;

	@JsonProperty("toFmt")
	private String toFmt;

	public SherpaSchedule() {
	}

	public String getDescription() {
		return description;
	}

	public long getFrom() {
		return from;
	}

	public String getFromFmt() {
		return fromFmt;
	}

	public long getTo() {
		return to;
	}

	public String getToFmt() {
		return toFmt;
	}

	public void setFrom(long from) {
		this.from = from;
	}

	public void setFromFmt(String fromFmt) {
		this.fromFmt = fromFmt;
	}

	public void setTo(long to) {
		this.to = to;
	}

	public void setToFmt(String toFmt) {
		this.toFmt = toFmt;
	}

	/**
	 * Builds a slot whose description stays null; from and to are stored as given, with nothing
	 * checking that from precedes to.
	 */
	public SherpaSchedule(long from, long to, String fromFmt, String toFmt) {
		this.from = from;
		this.to = to;
		this.fromFmt = fromFmt;
		this.toFmt = toFmt;
	}

}
