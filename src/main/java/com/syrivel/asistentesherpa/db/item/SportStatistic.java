/*
 * Maps one row of the SportStatistic table: a named statistic of a SportMatch with one integer
 * value for each team, teamA and teamB. The match link cascades deletes and updates from the
 * parent row, and equality builds on Model's equality plus the name and both team values.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SportStatistic")
public class SportStatistic extends Model {

	/**
	 * Deleting the referenced SportMatch row also deletes its statistics, and key changes there
	 * propagate the same way.
	 */
	@Column(name = "match", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	private SportMatch match;

	@Column(name = "name")
	private String name;

	@Column(name = "teamA")
	private int teamA;

	@Column(name = "teamB")
	private int teamB;

	public SportMatch getMatch() {
		return match;
	}

	public void setMatch(SportMatch match) {
		this.match = match;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTeamA() {
		return teamA;
	}

	public void setTeamA(int teamA) {
		this.teamA = teamA;
	}

	public int getTeamB() {
		return teamB;
	}

	public void setTeamB(int teamB) {
		this.teamB = teamB;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + teamA;
		result = prime * result + teamB;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Only name, teamA and teamB are compared here; the match reference is not.
		SportStatistic other = (SportStatistic) obj;
		if (teamA != other.teamA)
			return false;
		if (teamB != other.teamB)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
	

}
