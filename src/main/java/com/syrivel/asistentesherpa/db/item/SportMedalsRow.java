package com.syrivel.asistentesherpa.db.item;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Column.ForeignKeyAction;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.deportes.modelo.MedallasPorEquipo;

/**
 * One team's line in the medals table, ordered by position inside its parent.
 */
@SuppressWarnings("serial")
@Table(name = "SportMedalsRow")
@JsonIgnoreProperties(ignoreUnknown = true)
public class SportMedalsRow extends Model {
	/**
	 * Team position in the sport medals standings
	 */
	@Column(name = "position")
	private int position;
	/**
	 * Team name
	 */
	@Column(name = "name")
	private String name;
	/**
	 * Team shield URL
	 */
	@Column(name = "shieldUrl")
	private String shieldUrl;
	/**
	 * Team wins for gold medal
	 */
	@Column(name = "oros")
	private int oros;
	/**
	 * Team wins for silver medal
	 */
	@Column(name = "platas")
	private int platas;
	/**
	 * Team wins for bronze medal
	 */
	@Column(name = "bronces")
	private int bronces;
	/**
	 * Total wins
	 */
	@Column(name = "total")
	private int total;

	/**
	 * ActiveAndroid standards require a visible default constructor.
	 */
	public SportMedalsRow() {
	}

	public SportMedalsRow(SportMedals competition, MedallasPorEquipo team) {
		this.competition = competition;
		// The position drives the sort order in the parent list.
		this.position = team.getPto();
		this.shieldUrl = team.getUrlEscudo();
		this.name = team.getName();
		this.oros = team.getOro();
		this.platas = team.getPlata();
		this.bronces = team.getBronce();
		// The total is copied as sent and is not checked against the sum of gold, silver and
		// bronze.
		this.total = team.getTotal();
	}

	/**
	 * Reference to the parent standings, stored as a foreign key with cascading delete and update.
	 */
	@Column(name = "competition", onDelete = ForeignKeyAction.CASCADE, onUpdate = ForeignKeyAction.CASCADE)
	@JsonIgnore
	private SportMedals competition;

	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * @param position
	 *            the position to set
	 */
	public void setPosition(int position) {
		this.position = position;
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
	 * @return the competition
	 */
	public SportMedals getCompetition() {
		return competition;
	}

	/**
	 * @param competition
	 *            the competition to set
	 */
	public void setCompetition(SportMedals competition) {
		this.competition = competition;
	}

	/**
	 * @return the oros
	 */
	public int getOros() {
		return oros;
	}

	/**
	 * @return the platas
	 */
	public int getPlatas() {
		return platas;
	}

	/**
	 * @return the bronces
	 */
	public int getBronces() {
		return bronces;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @return the shieldUrl
	 */
	public String getShieldUrl() {
		return shieldUrl;
	}

}
