/*
 * Holds one race weekend's data: a race block with identity, category, status and top three
 * finishers, separate top-three and status slots for practice, Q1, Q3 and qualification, and start
 * and end dates for each session. Each session also has preformatted date, name and time strings.
 * The class gets its values either from Jackson, through the no-arg constructor plus setters, or
 * from the 30-argument constructor. Only the three start dates (race, qualification, practice) are
 * copied on the way in and out; every other field, including the other dates, is stored and
 * returned as given.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import java.util.Date;

/**
 * JSON properties with no matching setter are skipped, so extra fields in the feed do not make
 * deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrandPrix extends RecommendableItem {

	/**
	 * Fields from here through thirdQualification cover practice, Q1 and qualification: session
	 * dates, top three, session counts and status strings. The full constructor sets none of these
	 * 16 fields, so they stay null or 0 unless their setters are called.
	 */
	private Date datePractise;
	private Date dateQualification;
	private Person firstPractise;
	private Person firstQ1;
	private Person firstQualification;
	/**
	 * These session counts default to 0 when the JSON leaves them out.
	 */
	private int numPractise;
	private int numQualification;
	private Person secondPractise;
	private Person secondQ1;
	private Person secondQualification;
	private String statusPractise;
	private String statusQ1;
	private String statusQualification;
	private Person thirdPractise;
	private Person thirdQ1;
	private Person thirdQualification;

	/**
	 * This race block identifies the event, and first, second and third hold its top three
	 * finishers.
	 */
	private String raceId;
	private String name;
	private String category;
	private String status;
	private Person first;
	private Person second;
	private Person third;
	/**
	 * Kept as a private copy: the constructor, setter and getter all clone it, so no outside Date
	 * object shares this value.
	 */
	private Date raceStart;

	/**
	 * Q3 has its own status and top three, separate from the Q1 and qualification slots above.
	 */
	private String statusQ3;
	private Person firstQ3;
	private Person secondQ3;
	private Person thirdQ3;
	/**
	 * Both of these are copied on set and on get, the same way as raceStart.
	 */
	private Date qualificationStart;
	private Date practiceStart;
	/**
	 * These display strings are stored exactly as supplied, and nothing in this class derives them
	 * from the Date fields. If practiceStart changes, these strings must be updated separately or
	 * they will disagree with it.
	 */
	private String practiceDateString;
	private String practiceStringName;
	private String practiceStringDate;
	private String practiceStringTime;
	private String qualificationDateString;
	private String qualificationStringName;
	private String qualificationStringDate;
	private String qualificationStringTime;
	private String raceDateString;
	private String raceStringName;
	private String raceStringDate;
	private String raceStringTime;
	/**
	 * This field stays 0 when no value is supplied.
	 */
	private int idChampionship;
	/**
	 * Unlike the start dates, these end dates are kept by reference, so changing the Date object
	 * that was passed in also changes the value this object returns.
	 */
	private Date practiseEnd;
	private Date qualificationEnd;
	private Date raceEnd;

	/**
	 * Jackson uses this constructor before calling the setters, so every reference field starts
	 * null and every int starts 0.
	 */
	public GrandPrix() {
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Returns the stored Date object itself, not a copy.
	 */
	public Date getDatePractise() {
		return datePractise;
	}

	public Date getDateQualification() {
		return dateQualification;
	}

	public Person getFirst() {
		return first;
	}

	public Person getFirstPractise() {
		return firstPractise;
	}

	public Person getFirstQ1() {
		return firstQ1;
	}

	public Person getFirstQ3() {
		return firstQ3;
	}

	public Person getFirstQualification() {
		return firstQualification;
	}

	public int getIdChampionship() {
		return idChampionship;
	}

	public String getName() {
		return name;
	}

	public int getNumPractise() {
		return numPractise;
	}

	public int getNumQualification() {
		return numQualification;
	}

	public String getPracticeDateString() {
		return practiceDateString;
	}

	/**
	 * Each call returns a new clone, so changing the result leaves the stored start untouched. A
	 * null start is returned as null.
	 */
	public Date getPracticeStart() {
		return practiceStart != null ? (Date) practiceStart.clone() : null;
	}

	public String getPracticeStringDate() {
		return practiceStringDate;
	}

	public String getPracticeStringName() {
		return practiceStringName;
	}

	public String getPracticeStringTime() {
		return practiceStringTime;
	}

	/**
	 * Returns the stored reference, so changes made by the caller show up in this object.
	 */
	public Date getPractiseEnd() {
		return practiseEnd;
	}

	public String getQualificationDateString() {
		return qualificationDateString;
	}

	public Date getQualificationEnd() {
		return qualificationEnd;
	}

	/**
	 * Returns a fresh clone, or null when no qualification start is set.
	 */
	public Date getQualificationStart() {
		return qualificationStart != null ? (Date) qualificationStart.clone() : null;
	}

	public String getQualificationStringDate() {
		return qualificationStringDate;
	}

	public String getQualificationStringName() {
		return qualificationStringName;
	}

	public String getQualificationStringTime() {
		return qualificationStringTime;
	}

	public String getRaceDateString() {
		return raceDateString;
	}

	public Date getRaceEnd() {
		return raceEnd;
	}

	public String getRaceId() {
		return raceId;
	}

	/**
	 * Returns a fresh clone, or null when no race start is set, in the same way as the other two
	 * start getters.
	 */
	public Date getRaceStart() {
		return raceStart != null ? (Date) raceStart.clone() : null;
	}

	public String getRaceStringDate() {
		return raceStringDate;
	}

	public String getRaceStringName() {
		return raceStringName;
	}

	public String getRaceStringTime() {
		return raceStringTime;
	}

	public Person getSecond() {
		return second;
	}

	public Person getSecondPractise() {
		return secondPractise;
	}

	public Person getSecondQ1() {
		return secondQ1;
	}

	public Person getSecondQ3() {
		return secondQ3;
	}

	public Person getSecondQualification() {
		return secondQualification;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusPractise() {
		return statusPractise;
	}

	public String getStatusQ1() {
		return statusQ1;
	}

	public String getStatusQ3() {
		return statusQ3;
	}

	public String getStatusQualification() {
		return statusQualification;
	}

	public Person getThird() {
		return third;
	}

	public Person getThirdPractise() {
		return thirdPractise;
	}

	public Person getThirdQ1() {
		return thirdQ1;
	}

	public Person getThirdQ3() {
		return thirdQ3;
	}

	public Person getThirdQualification() {
		return thirdQualification;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDatePractise(Date datePractise) {
		this.datePractise = datePractise;
	}

	public void setDateQualification(Date dateQualification) {
		this.dateQualification = dateQualification;
	}

	public void setFirst(Person first) {
		this.first = first;
	}

	public void setFirstPractise(Person firstPractise) {
		this.firstPractise = firstPractise;
	}

	public void setFirstQ1(Person firstQ1) {
		this.firstQ1 = firstQ1;
	}

	public void setFirstQ3(Person firstQ3) {
		this.firstQ3 = firstQ3;
	}

	public void setFirstQualification(Person firstQualification) {
		this.firstQualification = firstQualification;
	}

	public void setIdChampionship(int idChampionship) {
		this.idChampionship = idChampionship;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumPractise(int numPractise) {
		this.numPractise = numPractise;
	}

	public void setNumQualification(int numQualification) {
		this.numQualification = numQualification;
	}

	public void setPracticeDateString(String practiceDateString) {
		this.practiceDateString = practiceDateString;
	}

	/**
	 * Stores a clone, so later changes to the caller's Date do not move the stored practice start.
	 * Passing null clears it.
	 */
	public void setPracticeStart(Date practiceStart) {
		this.practiceStart = practiceStart != null ? (Date) practiceStart.clone() : null;
	}

	public void setPracticeStringDate(String practiceStringDate) {
		this.practiceStringDate = practiceStringDate;
	}

	public void setPracticeStringName(String practiceStringName) {
		this.practiceStringName = practiceStringName;
	}

	public void setPracticeStringTime(String practiceStringTime) {
		this.practiceStringTime = practiceStringTime;
	}

	/**
	 * Stores the argument directly, with no clone.
	 */
	public void setPractiseEnd(Date practiseEnd) {
		this.practiseEnd = practiseEnd;
	}

	public void setQualificationDateString(String qualificationDateString) {
		this.qualificationDateString = qualificationDateString;
	}

	public void setQualificationEnd(Date qualificationEnd) {
		this.qualificationEnd = qualificationEnd;
	}

	/**
	 * Copies the argument, in the same way as setPracticeStart.
	 */
	public void setQualificationStart(Date qualificationStart) {
		this.qualificationStart = qualificationStart != null ? (Date) qualificationStart.clone() : null;
	}

	public void setQualificationStringDate(String qualificationStringDate) {
		this.qualificationStringDate = qualificationStringDate;
	}

	public void setQualificationStringName(String qualificationStringName) {
		this.qualificationStringName = qualificationStringName;
	}

	public void setQualificationStringTime(String qualificationStringTime) {
		this.qualificationStringTime = qualificationStringTime;
	}

	public void setRaceDateString(String raceDateString) {
		this.raceDateString = raceDateString;
	}

	public void setRaceEnd(Date raceEnd) {
		this.raceEnd = raceEnd;
	}

	public void setRaceId(String raceId) {
		this.raceId = raceId;
	}

	/**
	 * Copies the argument, so the race start stays independent of the caller's object.
	 */
	public void setRaceStart(Date raceStart) {
		this.raceStart = raceStart != null ? (Date) raceStart.clone() : null;
	}

	public void setRaceStringDate(String raceStringDate) {
		this.raceStringDate = raceStringDate;
	}

	public void setRaceStringName(String raceStringName) {
		this.raceStringName = raceStringName;
	}

	public void setRaceStringTime(String raceStringTime) {
		this.raceStringTime = raceStringTime;
	}

	public void setSecond(Person second) {
		this.second = second;
	}

	public void setSecondPractise(Person secondPractise) {
		this.secondPractise = secondPractise;
	}

	public void setSecondQ1(Person secondQ1) {
		this.secondQ1 = secondQ1;
	}

	public void setSecondQ3(Person secondQ3) {
		this.secondQ3 = secondQ3;
	}

	public void setSecondQualification(Person secondQualification) {
		this.secondQualification = secondQualification;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusPractise(String statusPractise) {
		this.statusPractise = statusPractise;
	}

	public void setStatusQ1(String statusQ1) {
		this.statusQ1 = statusQ1;
	}

	public void setStatusQ3(String statusQ3) {
		this.statusQ3 = statusQ3;
	}

	public void setStatusQualification(String statusQualification) {
		this.statusQualification = statusQualification;
	}

	public void setThird(Person third) {
		this.third = third;
	}

	public void setThirdPractise(Person thirdPractise) {
		this.thirdPractise = thirdPractise;
	}

	public void setThirdQ1(Person thirdQ1) {
		this.thirdQ1 = thirdQ1;
	}

	public void setThirdQ3(Person thirdQ3) {
		this.thirdQ3 = thirdQ3;
	}

	public void setThirdQualification(Person thirdQualification) {
		this.thirdQualification = thirdQualification;
	}

	/**
	 * Sets the race, Q3, practice and qualification start, string, championship and end-date
	 * fields. It leaves the 16 practice, Q1 and qualification result fields from the top of the
	 * class at their defaults.
	 */
	public GrandPrix(String raceId, String name, String category, String status, Person first, Person second,
			Person third, Date raceStart, String statusQ3, Person firstQ3, Person secondQ3, Person thirdQ3,
			Date qualificationStart, Date practiceStart, String practiceDateString, String practiceStringName,
			String practiceStringDate, String practiceStringTime, String qualificationDateString,
			String qualificationStringName, String qualificationStringDate, String qualificationStringTime,
			String raceDateString, String raceStringName, String raceStringDate, String raceStringTime,
			int idChampionship, Date practiseEnd, Date qualificationEnd, Date raceEnd) {
		// Runs the RecommendableItem no-arg constructor before any field here is assigned.
		super();
		this.raceId = raceId;
		this.name = name;
		this.category = category;
		this.status = status;
		this.first = first;
		this.second = second;
		this.third = third;
		// Cloning here gives the constructor the same copy behaviour as setRaceStart.
		this.raceStart = raceStart != null ? (Date) raceStart.clone() : null;
		this.statusQ3 = statusQ3;
		this.firstQ3 = firstQ3;
		this.secondQ3 = secondQ3;
		this.thirdQ3 = thirdQ3;
		this.qualificationStart = qualificationStart != null ? (Date) qualificationStart.clone() : null;
		this.practiceStart = practiceStart != null ? (Date) practiceStart.clone() : null;
		this.practiceDateString = practiceDateString;
		this.practiceStringName = practiceStringName;
		this.practiceStringDate = practiceStringDate;
		this.practiceStringTime = practiceStringTime;
		this.qualificationDateString = qualificationDateString;
		this.qualificationStringName = qualificationStringName;
		this.qualificationStringDate = qualificationStringDate;
		this.qualificationStringTime = qualificationStringTime;
		this.raceDateString = raceDateString;
		this.raceStringName = raceStringName;
		this.raceStringDate = raceStringDate;
		this.raceStringTime = raceStringTime;
		this.idChampionship = idChampionship;
		// End dates are assigned directly, with no copy, in the same way as their setters.
		this.practiseEnd = practiseEnd;
		this.qualificationEnd = qualificationEnd;
		this.raceEnd = raceEnd;
	}

	@Override
	public String getIdentifier() {
		return null;
	}

}
