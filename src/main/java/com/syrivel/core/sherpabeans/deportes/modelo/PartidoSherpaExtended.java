/*
 * Adds three string ids (id, competitionCalendarId, competitionId) to PartidoSherpa, whose Jackson
 * annotations list this subclass, so JSON whose "@class" names it is read into this type. equals
 * and hashCode are inherited, so these strings take no part in equality.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;

public class PartidoSherpaExtended extends PartidoSherpa implements Serializable{
	private static final long serialVersionUID = 1309790649409947188L;

	public String getCompetitionCalendarId() {
		return competitionCalendarId;
	}

	public String getCompetitionId() {
		return competitionId;
	}

	public String getId() {
		return id;
	}

	public void setCompetitionCalendarId(String competitionCalendarId) {
		this.competitionCalendarId = competitionCalendarId;
	}

	public void setCompetitionId(String competitionId) {
		this.competitionId = competitionId;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String id;
	private String competitionCalendarId;
	private String competitionId;

}
