/*
 * Holds one team's roster: contestant id and name, team and squad type labels, and an array of
 * Person entries. setPerson stores the caller's array itself rather than a copy, so later changes
 * to that array show through getPerson.
 */
package com.syrivel.core.sherpabeans.deportes.nfl;

import java.util.Arrays;

public class Squad extends NFLBaseBean{
	
	private static final long serialVersionUID = 1L;
	private String contestantId;
	private String contestantName;
	/**
	 * May be null, and toString then prints "null".
	 */
	private Person[] person;
	private String teamType;
	private String type;
	
	public String getContestantId() {
		return contestantId;
	}
	public String getContestantName() {
		return contestantName;
	}
	public Person[] getPerson() {
		return person;
	}
	public String getTeamType() {
		return teamType;
	}
	public String getType() {
		return type;
	}
	public void setContestantId(String contestantId) {
		this.contestantId = contestantId;
	}
	public void setContestantName(String contestantName) {
		this.contestantName = contestantName;
	}
	public void setPerson(Person[] person) {
		this.person = person;
	}
	public void setTeamType(String teamType) {
		this.teamType = teamType;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Arrays.toString prints each Person through its own toString instead of the array's identity
	 * hash.
	 */
	@Override
	public String toString() {
		return "Squad [person=" + Arrays.toString(person) + ", contestantName=" + contestantName + ", contestantId="
				+ contestantId + ", teamType=" + teamType + ", type=" + type + "]";
	}
	
	

}
