/*
 * Stores one event of a sport match as a table row linked to its SportMatch, with minute, code,
 * name, text and two player names. equals and hashCode both start from Model's own result and then
 * fold in the same six event fields, leaving the match link out.
 */
package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Column.ForeignKeyAction;
import com.activeandroid.annotation.Table;

/**
 * Store event for a sport match
 * 
 */
@Table(name = "SportMatchEvent")
public class SportMatchEvent extends Model {

	/**
	 * Foreign key to the parent match; deleting or updating that match row cascades to this row.
	 */
	@Column(name = "match", onDelete = ForeignKeyAction.CASCADE, onUpdate = ForeignKeyAction.CASCADE)
	private SportMatch match;
	/**
	 * The column name follows the field spelling, so renaming either changes the stored column.
	 */
	@Column(name = "evetCode")
	private String evetCode;
	/**
	 * Stays 0 when never set, and 0 is compared like any other minute.
	 */
	@Column(name = "minute")
	private int minute;
	@Column(name = "name")
	private String name;
	@Column(name = "text")
	private String text;
	@Column(name = "playerName1")
	private String playerName1;
	@Column(name = "playerName2")
	private String playerName2;

	/**
	 * @return the match
	 */
	public SportMatch getMatch() {
		return match;
	}

	/**
	 * @param match
	 *            the match to set
	 */
	public void setMatch(SportMatch match) {
		this.match = match;
	}

	/**
	 * @return the evetCode
	 */
	public String getEvetCode() {
		return evetCode;
	}

	/**
	 * @param evetCode
	 *            the evetCode to set
	 */
	public void setEvetCode(String evetCode) {
		this.evetCode = evetCode;
	}

	/**
	 * @return the minute
	 */
	public int getMinute() {
		return minute;
	}

	/**
	 * @param minute
	 *            the minute to set
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text
	 *            the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return the playerName1
	 */
	public String getPlayerName1() {
		return playerName1;
	}

	/**
	 * @param playerName1
	 *            the playerName1 to set
	 */
	public void setPlayerName1(String playerName1) {
		this.playerName1 = playerName1;
	}

	/**
	 * @return the playerName2
	 */
	public String getPlayerName2() {
		return playerName2;
	}

	/**
	 * @param playerName2
	 *            the playerName2 to set
	 */
	public void setPlayerName2(String playerName2) {
		this.playerName2 = playerName2;
	}

	/**
	 * Each field is folded in with prime 31 and a null field adds 0; it uses the same fields as
	 * equals so equal events hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((evetCode == null) ? 0 : evetCode.hashCode());
		result = prime * result + minute;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((playerName1 == null) ? 0 : playerName1.hashCode());
		result = prime * result + ((playerName2 == null) ? 0 : playerName2.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Model's equals must agree first, so two events are equal only when Model considers them
		// equal and all six fields match.
		if (!super.equals(obj))
			return false;
		// getClass rather than instanceof, so a subclass instance never equals a SportMatchEvent.
		if (getClass() != obj.getClass())
			return false;
		SportMatchEvent other = (SportMatchEvent) obj;
		if (evetCode == null) {
			if (other.evetCode != null)
				return false;
		} else if (!evetCode.equals(other.evetCode))
			return false;
		if (playerName1 == null) {
			if (other.playerName1 != null)
				return false;
		} else if (!playerName1.equals(other.playerName1))
			return false;
		if (playerName2 == null) {
			if (other.playerName2 != null)
				return false;
		} else if (!playerName2.equals(other.playerName2))
			return false;
		if (minute != other.minute)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}

}
