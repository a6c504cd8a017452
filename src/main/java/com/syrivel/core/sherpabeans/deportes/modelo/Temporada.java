/*
 * Describes a season of a competition: its id, name, championship name, competition id, sport,
 * type, format, dates, rounds and sessions, and supplies the id, end date and sport to highlight
 * search through HighlightSearchSeason. Unlike TemporadaMotor, it stores and returns dates and
 * lists by reference, with no copies.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchSeason;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Temporada implements HighlightSearchSeason<Integer> {

	private String championshiopName;

	private Integer competitionId;

	private Date endDate;

	private int id;

	private String nombre;

	private List<Ronda> rondas;

	private List<Session> session;

	private SportType sport;

	private Date startDate;

	private String type;

	private String format;

	/**
	 * The strings start empty and the round and session lists start empty, so those getters return
	 * non-null values until a setter stores null; championship name, competition id, sport and
	 * dates start null.
	 */
	public Temporada() {
		super();
		nombre = "";
		rondas = new ArrayList<Ronda>(1);
		session = new ArrayList<Session>(7);
		type = "";
		format="";
	}

	public String getChampionshiopName() {
		return championshiopName;
	}

	public Integer getCompetitionId() {
		return competitionId;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * The int id is boxed, so this never returns null; an unset id reads as 0.
	 */
	@Override
	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public List<Ronda> getRondas() {
		return rondas;
	}

	public List<Session> getSession() {
		return session;
	}

	@Override
	public SportType getSport() {
		return sport;
	}

	public Date getStartDate() {
		return startDate;
	}

	public String getType() {
		return type;
	}

	public void setChampionshiopName(final String championshiopName) {
		this.championshiopName = championshiopName;
	}

	public void setCompetitionId(final Integer competitionId) {
		this.competitionId = competitionId;
	}

	public void setEndDate(final Date endDate) {
		this.endDate = endDate;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setId(int id) {
        this.id = id;
	}

	public void setNombre(final String nombre) {
		this.nombre = nombre;
	}

	public void setRondas(final List<Ronda> rondas) {
		this.rondas = rondas;
	}

	public void setSession(final List<Session> session) {
		this.session = session;
	}

	public void setSport(final SportType sport) {
		this.sport = sport;
	}

	public void setStartDate(final Date startDate) {
		this.startDate = startDate;
	}

	public void setType(final String type) {
		this.type = type;
	}

}
