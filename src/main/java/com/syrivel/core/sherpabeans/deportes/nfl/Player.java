/*
 * Holds one player in a line-up: name, id, shirt number, position and per-player Stat entries.
 * position is read and written through PlayerPositionType's converters, so unrecognised position
 * text becomes null instead of failing the read.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Arrays;

public class Player extends NFLBaseBean {
	private static final long serialVersionUID = 1L;
	private String firstName;

	private String lastName;

	private String playerId;

	@JsonDeserialize(converter = PlayerPositionType.ToTypeConverter.class)
	@JsonSerialize(converter = PlayerPositionType.ToStringConverter.class)
	private PlayerPositionType position;

	/**
	 * Primitive int, so it defaults to 0 when absent.
	 */
	private int shirtNumber;

	private Stat[] stat;

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public PlayerPositionType getPosition() {
		return position;
	}

	public int getShirtNumber() {
		return shirtNumber;
	}

	public Stat[] getStat() {
		return stat;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setPosition(PlayerPositionType position) {
		this.position = position;
	}

	public void setShirtNumber(int shirtNumber) {
		this.shirtNumber = shirtNumber;
	}

	/**
	 * Stores the passed array itself, so the caller and this bean share the same slots; null is
	 * kept as null.
	 */
	public void setStat(Stat[] stat) {
		this.stat = stat;
	}

	/**
	 * shirtNumber is not part of this text.
	 */
	@Override
	public String toString() {
		return "Player [position=" + position + ", lastName=" + lastName + ", playerId=" + playerId
				+ ", firstName=" + firstName + ", stat=" + Arrays.toString(stat) + "]";
	}
}
