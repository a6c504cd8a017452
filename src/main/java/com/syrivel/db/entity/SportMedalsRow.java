/*
 * Plain bean for one team's line in a medal table: position, name, shield and gold, silver, bronze
 * and total counts, linked to a competition by id. It can be filled through setters or copied from
 * a MedallasPorEquipo together with the owning SportMedals.
 */
package com.syrivel.db.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.deportes.modelo.MedallasPorEquipo;
import com.syrivel.db.model.MedalsTable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportMedalsRow {

	@JsonIgnore
	private long id;
	/**
	 * Owning competition's id, stored as a number rather than a reference.
	 */
	@JsonIgnore
	private long competition;
	
	private String shieldUrl;

	private int position;
	
	private String name;
	
	private int oros;
	
	private int platas;
	
	private int bronces;
	
	/**
	 * Stored as given; nothing here computes it from the three counts.
	 */
	private int total;

	public SportMedalsRow() {
	}
	
	public int getBronces() {
		return bronces;
	}

	public long getCompetition() {
		return competition;
	}

	/**
	 * Same value as getCompetition, but autoboxed, so it is never null.
	 */
	public Long getCompetitionId() {
		return competition;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOros() {
		return oros;
	}

	public int getPlatas() {
		return platas;
	}

	public int getPosition() {
		return position;
	}

	public String getShieldUrl() {
		return shieldUrl;
	}

	public int getTotal() {
		return total;
	}

	public void setBronces(int bronces) {
		this.bronces = bronces;
	}

	public void setCompetition(long competition) {
		this.competition = competition;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setOros(int oros) {
		this.oros = oros;
	}
	
	public void setPlatas(int platas) {
		this.platas = platas;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setShieldUrl(String shieldUrl) {
		this.shieldUrl = shieldUrl;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}

	public void setCompetition(MedalsTable competition) {
		// A null table stores 0L instead of failing.
		this.competition = competition != null ? competition.getId() : 0L;
	}
	
	public SportMedalsRow(final SportMedals pMedals, final MedallasPorEquipo pTeam) {		
		// The competition id is taken from pMedals, so pMedals must already carry its stored id;
		// an unsaved SportMedals yields 0.
		this.competition = pMedals.getId();
		this.position = pTeam.getPto();
		this.shieldUrl = pTeam.getUrlEscudo();
		this.name = pTeam.getName();
		this.oros = pTeam.getOro();
		this.platas = pTeam.getPlata();
		this.bronces = pTeam.getBronce();
		this.total = pTeam.getTotal();
	}
}
