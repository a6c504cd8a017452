/*
 * Represents one motor Grand Prix read from JSON: its category, name, status, race id and the
 * first three finishers. It also covers three sessions (practice, qualification and race), each
 * given as start and end Date values and as several preformatted strings. The fields declared here
 * have only getters, so Jackson fills them through their annotations, and it skips unknown keys.
 * After parsing, callers can read these values but cannot change them through this class.
 */
package com.syrivel.asistentesherpa.io.model.objects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.syrivel.core.sherpabeans.deportes.modelo.Person;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GrandPrix extends ShareBase {

	/**
	 * The JSON key "category" maps to the Spanish-named field, so the accessor is getCategoria,
	 * not getCategory.
	 */
	@JsonProperty("category")
	private String categoria;

	/**
	 * first, second and third hold the podium Person objects. Each stays null when its key is
	 * absent.
	 */
	@JsonProperty("first")
	private Person first;

	@JsonProperty("name")
	private String name;

	/**
	 * Each session has two similarly named keys, such as "practiceDateString" and
	 * "practiceStringDate", bound to distinct fields. Renaming either field's annotation would
	 * break binding to its own key.
	 */
	@JsonProperty("practiceDateString")
	private String practiceDateString;

	/**
	 * Start and end instants are java.util.Date values that Jackson builds from epoch milliseconds
	 * or its accepted date strings. They stay null if missing.
	 */
	@JsonProperty("practiceEnd")
	private Date practiceEnd;

	@JsonProperty("practiceStart")
	private Date practiceStart;

	@JsonProperty("practiceStringDate")
	private String practiceStringDate;

	/**
	 * The Name/Date/Time string trio carries display text exactly as sent in the payload. Nothing
	 * here derives it from the Date fields.
	 */
	@JsonProperty("practiceStringName")
	private String practiceStringName;

	@JsonProperty("practiceStringTime")
	private String practiceStringTime;

	@JsonProperty("qualificationDateString")
	private String qualificationDateString;

	@JsonProperty("qualificationEnd")
	private Date qualificationEnd;

	@JsonProperty("qualificationStart")
	private Date qualificationStart;

	@JsonProperty("qualificationStringDate")
	private String qualificationStringDate;

	@JsonProperty("qualificationStringName")
	private String qualificationStringName;

	@JsonProperty("qualificationStringTime")
	private String qualificationStringTime;

	@JsonProperty("raceDateString")
	private String raceDateString;

	@JsonProperty("raceEnd")
	private Date raceEnd;

	/**
	 * The race identifier is kept as text, not parsed as a number.
	 */
	@JsonProperty("raceId")
	private String raceId;

	@JsonProperty("raceStart")
	private Date raceStart;

	@JsonProperty("raceStringDate")
	private String raceStringDate;

	@JsonProperty("raceStringName")
	private String raceStringName;

	@JsonProperty("raceStringTime")
	private String raceStringTime;

	@JsonProperty("second")
	private Person second;

	/**
	 * Status is free text, and no set of allowed values is checked here.
	 */
	@JsonProperty("status")
	private String status;

	@JsonProperty("third")
	private Person third;

	/**
	 * @return the categoria
	 */
	public String getCategoria() {
		return categoria;
	}

	/**
	 * @return the first
	 */
	public Person getFirst() {
		// Person getters return the stored references, not copies.
		return first;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the practiceDateString
	 */
	public String getPracticeDateString() {
		return practiceDateString;
	}

	/**
	 * @return the practiceEnd
	 */
	public Date getPracticeEnd() {
		return practiceEnd;
	}

	/**
	 * @return the practiceStart
	 */
	public Date getPracticeStart() {
		return practiceStart;
	}

	/**
	 * @return the practiceStringDate
	 */
	public String getPracticeStringDate() {
		return practiceStringDate;
	}

	/**
	 * @return the practiceStringName
	 */
	public String getPracticeStringName() {
		return practiceStringName;
	}

	/**
	 * @return the practiceStringTime
	 */
	public String getPracticeStringTime() {
		return practiceStringTime;
	}

	/**
	 * @return the qualificationDateString
	 */
	public String getQualificationDateString() {
		return qualificationDateString;
	}

	/**
	 * @return the qualificationEnd
	 */
	public Date getQualificationEnd() {
		return qualificationEnd;
	}

	/**
	 * @return the qualificationStart
	 */
	public Date getQualificationStart() {
		return qualificationStart;
	}

	/**
	 * @return the qualificationStringDate
	 */
	public String getQualificationStringDate() {
		return qualificationStringDate;
	}

	/**
	 * @return the qualificationStringName
	 */
	public String getQualificationStringName() {
		return qualificationStringName;
	}

	/**
	 * @return the qualificationStringTime
	 */
	public String getQualificationStringTime() {
		return qualificationStringTime;
	}

	/**
	 * @return the raceDateString
	 */
	public String getRaceDateString() {
		return raceDateString;
	}

	/**
	 * @return the raceEnd
	 */
	public Date getRaceEnd() {
		return raceEnd;
	}

	/**
	 * @return the raceId
	 */
	public String getRaceId() {
		return raceId;
	}

	/**
	 * @return the raceStart
	 */
	public Date getRaceStart() {
		return raceStart;
	}

	/**
	 * @return the raceStringDate
	 */
	public String getRaceStringDate() {
		return raceStringDate;
	}

	/**
	 * @return the raceStringName
	 */
	public String getRaceStringName() {
		return raceStringName;
	}

	/**
	 * @return the raceStringTime
	 */
	public String getRaceStringTime() {
		return raceStringTime;
	}

	/**
	 * @return the second
	 */
	public Person getSecond() {
		return second;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the third
	 */
	public Person getThird() {
		return third;
	}

}
