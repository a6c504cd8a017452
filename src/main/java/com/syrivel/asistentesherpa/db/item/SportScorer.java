/*
 * Maps one row of the SportScorer table: a named scorer in a SportMatch, with a minute and a
 * casaFuera char. Equality layers these fields over Model's own equals and hashCode.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "SportScorer")
public class SportScorer extends Model {
	
	 /**
	  * Deleting the referenced SportMatch row deletes its scorers, and a key change there is
	  * carried over to them.
	  */
	 @Column(name = "match", onDelete = Column.ForeignKeyAction.CASCADE, onUpdate = Column.ForeignKeyAction.CASCADE)
	 private SportMatch match;
	
	@Column(name = "name")
	private String name;
	
	@Column(name="minute")
    private int minute;
	
	@Column(name="casaFuera")
    private char casaFuera;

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

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public char getCasaFuera() {
		return casaFuera;
	}

	public void setCasaFuera(char casaFuera) {
		this.casaFuera = casaFuera;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// casaFuera is compared by equals but is left out of the hash, so the hash depends only on
		// super.hashCode, minute and name.
		int result = super.hashCode();
		result = prime * result + minute;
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
		// The match reference is not compared here.
		SportScorer other = (SportScorer) obj;
		if (casaFuera != other.casaFuera)
			return false;
		if (minute != other.minute)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
	
	
}
