/*
 * Holds one person record, a player, coach, staff member or assistant coach according to its type,
 * with identity, birth, nationality and physical details. Nearly all fields are plain strings,
 * including dateOfBirth, weight, height and experience, so no parsing or validation happens on
 * them. The type field goes through PersonType's converters, which accept either the lowercase
 * display text or the constant name. shirtNumber is a primitive int, so it reads as 0 when the
 * input leaves it out.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

public class Person extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	/**
	 * Free text here, unlike Player.position, which is mapped to PlayerPositionType.
	 */
	private String position;

	/**
	 * Kept as raw text, so whatever date format the input uses passes through unchanged.
	 */
	private String dateOfBirth;

	private String lastName;

	private String nationalityId;

	private String placeOfBirth;

	/**
	 * weight and height are strings, so units and formatting come straight from the input.
	 */
	private String weight;

	private String status;

	private String college;

	/**
	 * On read, "assistant coach" in any letter case and the name ASSISTANT_COACH both give
	 * ASSISTANT_COACH, while other non-null text throws IllegalArgumentException. On write the
	 * lowercase display text is produced.
	 */
	@JsonDeserialize(converter = PersonType.ToTypeConverter.class)
	@JsonSerialize(converter = PersonType.ToStringConverter.class)
	private PersonType type;

	private String id;

	private String countryOfBirth;

	private String height;

	private String nationality;

	private String experience;

	private String firstName;

	private String matchName;

	private String countryOfBirthId;

	/**
	 * Primitive, so a missing value cannot be told apart from an explicit 0.
	 */
	private int shirtNumber;

	public String getPosition() {
		return position;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getLastName() {
		return lastName;
	}

	public String getNationalityId() {
		return nationalityId;
	}

	public String getPlaceOfBirth() {
		return placeOfBirth;
	}

	public String getWeight() {
		return weight;
	}

	public String getStatus() {
		return status;
	}

	public String getCollege() {
		return college;
	}

	public PersonType getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getCountryOfBirth() {
		return countryOfBirth;
	}

	public String getHeight() {
		return height;
	}

	public String getNationality() {
		return nationality;
	}

	public String getExperience() {
		return experience;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMatchName() {
		return matchName;
	}

	public String getCountryOfBirthId() {
		return countryOfBirthId;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNationalityId(String nationalityId) {
		this.nationalityId = nationalityId;
	}

	public void setPlaceOfBirth(String placeOfBirth) {
		this.placeOfBirth = placeOfBirth;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public void setType(PersonType type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCountryOfBirth(String countryOfBirth) {
		this.countryOfBirth = countryOfBirth;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}

	public void setCountryOfBirthId(String countryOfBirthId) {
		this.countryOfBirthId = countryOfBirthId;
	}

	/**
	 * shirtNumber is not included in this text.
	 */
	@Override
	public String toString() {
		return "Person [position=" + position + ", dateOfBirth=" + dateOfBirth + ", lastName=" + lastName
				+ ", nationalityId=" + nationalityId + ", placeOfBirth=" + placeOfBirth + ", weight=" + weight
				+ ", status=" + status + ", college=" + college + ", type=" + type + ", id=" + id
				+ ", countryOfBirth=" + countryOfBirth + ", height=" + height + ", nationality=" + nationality
				+ ", experience=" + experience + ", firstName=" + firstName + ", matchName=" + matchName
				+ ", countryOfBirthId=" + countryOfBirthId + "]";
	}

	/**
	 * Returns 0 when never set.
	 */
	public int getShirtNumber() {
		return shirtNumber;
	}

	public void setShirtNumber(int shirtNumber) {
		this.shirtNumber = shirtNumber;
	}
}
