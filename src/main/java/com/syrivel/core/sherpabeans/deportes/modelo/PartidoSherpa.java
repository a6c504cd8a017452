/*
 * Models one match as a mutable bean: ids for the match, competition, season and round, scheduling
 * strings and a UTC Date, two BoxScore objects for the home and away sides, and lists of events,
 * statistics and commentary. The score helpers read final results from the two BoxScore objects,
 * and getQuarter reads per-quarter scores when the home side is a BoxBasket. Matches are ordered
 * by dateUTC but are equal by their three ids, and simplify empties the detail lists and asks each
 * BoxScore to simplify itself. Date getters return copies, while lists and BoxScore objects are
 * shared by reference with callers.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.syrivel.core.sherpabeans.deportes.highlights.HighlightSearchMatchEvent;
import com.syrivel.core.sherpabeans.recommender.RecommendableItem;

import text.util.StringHelper;
import com.syrivel.core.util.language.Language;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({ @JsonSubTypes.Type(value = PartidoSherpaExtended.class),
		@JsonSubTypes.Type(value = PartidoSherpa.class), })
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "@class", defaultImpl = PartidoSherpa.class)
public class PartidoSherpa extends RecommendableItem implements Comparable<PartidoSherpa>,Serializable,HighlightSearchMatchEvent {
	private static final long serialVersionUID = -2643969197432391232L;

	// The integer ids start at -1, so two instances built without setting idPartido, idRonda or
	// idCompeticion compare equal under equals and share hash code -1.
	private int idPartido = -1;
	private int idPartidoOW = -1;
	private int idCompeticion = -1;
	private int idCompeticionOW = -1;
	private int idSeasson = -1; 
	private int idRonda = -1;
	private String tipoPartido = "";
	private SportType deporte = null;
	private String periodoPartido;
	private String nombreRonda = "";
	private int numeroEliminatoria = -1;
	private String ganadorEliminatoria = "";
	private String ganadorPartido = "";
	private String estadio = "";
	private String ciudadPartido="";
	// Starts as the construction instant, so compareTo has a date on a fresh instance;
	// setDateUTC(null) stores null instead.
	private Date dateUTC = new Date();
	private String fechaYYYYMMDDUTC = "";
	private String horaHHMMSSUTC = "";
	private boolean horaConfirmada=false;
	private String jornada = "";
	private String estadoPartido = "";
	private String asistentes = "";
	private String arbitro1 = "";
	private List<String> arbitros = new ArrayList<String>();
	private String zonaHoraria = "";
	private String nombreLiga = "";
	private String paisLiga = "";
	private String minutoLive = "";
	private String minutoExtraLive = "";
	private BoxScore equipoCasa = new BoxScore();
	private BoxScore equipoVisitante = new BoxScore();
	// Goes up by one on each incrementaIteracionesSinActualizar call; only the setter brings it
	// back down, for example to 0.
	private int iteracionesSinActualizar=0;
	private int goalNotificationNumOfAttemps=0;
	private List<Stadistic> stadistics = new ArrayList<Stadistic>();
	private List<EventoSherpa> hitos = new ArrayList<EventoSherpa>();
	private List<EventoSherpa> amonestaciones = new ArrayList<EventoSherpa>();
	private List<MatchCommentarySherpa> comments = new ArrayList<MatchCommentarySherpa>();

	private Date endStamp;
	private String equipoGoleador;
	private int idEquipoGoleador;
	private Date lastUpdate;

	public PartidoSherpa()
	{
		super();
	}

	
	
	// Maps status text to a rank, ignoring case: fixture gives 0, playing 1, played 2, and
	// anything else, including null, gives 3.
	private int getStatus(String estadoPartido) {
		if ("fixture".equalsIgnoreCase(estadoPartido))
				return 0;
		else if ("playing".equalsIgnoreCase(estadoPartido))
			return 1;
		else if ("played".equalsIgnoreCase(estadoPartido))
			return 2;
		else 
			return 3;
	}	
	
	
	// Equal only when the runtime class matches and idPartido, idRonda and idCompeticion all
	// match, so a PartidoSherpa and a PartidoSherpaExtended with identical ids are not equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PartidoSherpa other = (PartidoSherpa) obj;
		if (idPartido != other.idPartido)
			return false;
		if (idRonda != other.idRonda)
			return false;
		if (idCompeticion != other.idCompeticion)
			return false;
		return true;
	}



	public List<EventoSherpa> getAmonestaciones() {
		return amonestaciones;
	}

	public String getArbitro1() {
		return arbitro1;
	}

	public List<String> getArbitros() {
		return arbitros;
	}

	public String getAsistentes() {
		return asistentes;
	}

	public String getCiudadPartido() {
		return ciudadPartido;
	}

	public List<MatchCommentarySherpa> getComments() {
		return comments;
	}

	// Returns a copy, so a caller changing the returned Date does not shift this match in
	// compareTo ordering.
	@Override
	public Date getDateUTC() {
		return dateUTC != null ? (Date) dateUTC.clone() : null;
	}

	@Override
	public SportType getDeporte() {
		return deporte;
	}

	public Date getEndStamp() {
		return endStamp != null ? (Date) endStamp.clone() : null;
	}

	@Override
	public BoxScore getEquipoCasa() {
		return equipoCasa;
	}

	public String getEquipoGoleador() {
		return StringHelper.nullToEmpty(equipoGoleador);
	}

	@Override
	public BoxScore getEquipoVisitante() {
		return equipoVisitante;
	}

	public String getEstadio() {
		return estadio;
	}

	@Override
	public String getEstadoPartido() {
		return estadoPartido;
	}

	public String getFechaYYYYMMDDUTC() {
		return fechaYYYYMMDDUTC;
	}

	// Builds home name, space, away name, space, and the locale plays no part: teams named A and B
	// give "A B ".
	@Override
	public String getFilterText(Language locale) {
		return new StringBuffer().append(getEquipoCasa().getName()).append(" ")
				.append(getEquipoVisitante().getName()).append(" ")
				.toString();
	}

	public String getGanadorEliminatoria() {
		return ganadorEliminatoria;
	}

	public String getGanadorPartido() {
		return ganadorPartido;
	}

	public int getGoalNotificationNumOfAttemps() {
		return goalNotificationNumOfAttemps;
	}

	public List<EventoSherpa> getHitos() {
		return hitos;
	}

	public String getHoraHHMMSSUTC() {
		return horaHHMMSSUTC;
	}

	public int getIdCompeticionOW() {
		return idCompeticionOW;
	}

	public int getIdEquipoGoleador() {
		return idEquipoGoleador;
	}

	@Override
	public String getIdEvento() {
		return String.valueOf(getIdPartido());
	}

	public int getIdPartido() {
		return idPartido;
	}

	public int getIdPartidoOW() {
		return idPartidoOW;
	}

	public int getIdRonda() {
		return idRonda;
	}

	public int getIdSeasson() {
		return idSeasson;
	}

	// Same text as getIdEvento: idPartido as a decimal string, so a match whose id was never set
	// gives "-1".
	@Override
	public String getIdentifier() {
		return String.valueOf(this.idPartido);
	}

	public int getIteracionesSinActualizar() {
		return iteracionesSinActualizar;
	}

	@Override
	public String getJornada() {
		return jornada;
	}

	public Date getLastUpdate() {
		return lastUpdate != null ? (Date) lastUpdate.clone() : null;
	}

	public String getMinutoExtraLive() {
		return minutoExtraLive;
	}

	public String getMinutoLive() {
		return minutoLive;
	}

	// Returns the empty string when the home BoxScore has been set to null, otherwise whatever
	// name that BoxScore holds; getNombreEquipoVisitante does the same for the away side.
	public String getNombreEquipoLocal() {
		return equipoCasa == null ? "" : equipoCasa.getName();
	}

	public String getNombreEquipoVisitante() {
		return equipoVisitante == null ? "" : equipoVisitante.getName();
	}

	@Override
	public String getNombreLiga() {
		return nombreLiga;
	}

	public String getNombreRonda() {
		return nombreRonda;
	}

	public int getNumeroEliminatoria() {
		return numeroEliminatoria;
	}

	public String getPaisLiga() {
		return paisLiga;
	}

	public String getPeriodoPartido() {
		return periodoPartido;
	}


	// Checks quarters from the fourth down and returns the first whose home plus away score is
	// zero or more, so when the fourth-quarter sum is at least 0 the result is 4 whatever the
	// earlier quarters hold. Returns null when the home side is not a BoxBasket or every sum is
	// negative. Once the home side is a BoxBasket the away side is cast too, so it must also be
	// one.
	public Integer getQuarter() {
		if (this.equipoCasa instanceof BoxBasket) {
			BoxBasket eqC = (BoxBasket)equipoCasa;
			BoxBasket eqV = (BoxBasket)equipoVisitante;
			
			if (eqC.getFourthCuarterScore() + eqV.getFourthCuarterScore() >= 0) {
				return 4;				
			}
			
			if (eqC.getThirdCuarterScore() + eqV.getThirdCuarterScore() >= 0) {
				return 3;				
			}
			if (eqC.getSecondCuarterScore() + eqV.getSecondCuarterScore() >= 0) {
				return 2;				
			}
			if (eqC.getFirstCuarterScore() + eqV.getFirstCuarterScore() >= 0) {
				return 1;				
			}
		}
		
		return null;
	}
	
	// Adds the two clamped side scores, so a negative final result on either side counts as 0:
	// home 2 and away -1 give 2.
	public int getScore()
	{
		return getScoreLocal() + getScoreVisitante();
	}

	// Returns 0 when the home BoxScore is null or its final result is negative, otherwise that
	// final result; getScoreVisitante applies the same rule to the away side.
	public int getScoreLocal() {
		return equipoCasa != null && equipoCasa.getResultadoFinal() >= 0 ? equipoCasa
				.getResultadoFinal() : 0;
	}

	public int getScoreVisitante() {
		return equipoVisitante != null
				&& equipoVisitante.getResultadoFinal() >= 0 ? equipoVisitante
				.getResultadoFinal() : 0;
	}

	public List<Stadistic> getStadistics() {
		return stadistics;
	}

	public String getTipoPartido() {
		return tipoPartido;
	}

	public String getZonaHoraria() {
		return zonaHoraria;
	}

	// Uses idPartido alone, which agrees with equals because equal matches always share idPartido;
	// matches that differ only in round or competition get the same hash.
	@Override
	public int hashCode() {
		return idPartido;
	}

	public void incrementaIteracionesSinActualizar()
	{
		this.iteracionesSinActualizar++;
	}
	
	public boolean isHoraConfirmada() {
		return horaConfirmada;
	}

	public void setAmonestaciones(List<EventoSherpa> amonestaciones) {
		this.amonestaciones = amonestaciones;
	}

	public void setArbitro1(String arbitro1) {
		this.arbitro1 = arbitro1;
	}

	public void setArbitros(List<String> arbitros) {
		this.arbitros = arbitros;
	}

	public void setAsistentes(String asistentes) {
		this.asistentes = asistentes;
	}

	public void setCiudadPartido(String ciudadPartido) {
		this.ciudadPartido = ciudadPartido;
	}

	public void setComments(List<MatchCommentarySherpa> comments) {
		this.comments = comments;
	}

	// Stores a copy of the given Date, so later changes to the caller's object do not reach this
	// match.
	public void setDateUTC(Date dateUTC) {
		this.dateUTC = dateUTC != null ? new Date(dateUTC.getTime()) : null;
	}

	public void setDeporte(SportType deporte) {
		this.deporte = deporte;
	}

	public void setEndStamp(Date endStamp) {
		this.endStamp = endStamp;
	}

	public void setEquipoCasa(BoxScore equipoCasa) {
		this.equipoCasa = equipoCasa;
	}

	public void setEquipoGoleador(String equipoGoleador) {
		this.equipoGoleador = equipoGoleador;
	}

	public void setEquipoVisitante(BoxScore equipoVisitante) {
		this.equipoVisitante = equipoVisitante;
	}

	public void setEstadio(String estadio) {
		this.estadio = estadio;
	}

	public void setEstadoPartido(String estadoPartido) {
		this.estadoPartido = estadoPartido;
	}

	public void setFechaYYYYMMDDUTC(String fechaYYYYMMDDUTC) {
		this.fechaYYYYMMDDUTC = fechaYYYYMMDDUTC;
	}

	public void setGanadorEliminatoria(String ganadorEliminatoria) {
		this.ganadorEliminatoria = ganadorEliminatoria;
	}
	public void setGanadorPartido(String ganadorPartido) {
		this.ganadorPartido = ganadorPartido;
	}


	public void setGoalNotificationNumOfAttemps(
			int goalNotificationNumOfAttemps) {
		this.goalNotificationNumOfAttemps = goalNotificationNumOfAttemps;
	}

	public void setHitos(List<EventoSherpa> hitos) {
		this.hitos = hitos;
	}

	public void setHoraConfirmada(boolean horaConfirmada) {
		this.horaConfirmada = horaConfirmada;
	}

	public void setHoraHHMMSSUTC(String horaHHMMSSUTC) {
		this.horaHHMMSSUTC = horaHHMMSSUTC;
	}
	
	public void setIdCompeticion(int idCompeticion) {
		this.idCompeticion = idCompeticion;
	}

	public void setIdCompeticionOW(int idCompeticionOW) {
		this.idCompeticionOW = idCompeticionOW;
	}

	public void setIdEquipoGoleador(int idEquipoGoleador) {
		this.idEquipoGoleador = idEquipoGoleador;
	}
	
	public void setIdPartido(int idPartido) {
		this.idPartido = idPartido;
	}

	public void setIdPartidoOW(int idPartidoOW) {
		this.idPartidoOW = idPartidoOW;
	}

	public void setIdRonda(int idRonda) {
		this.idRonda = idRonda;
	}

	public void setIdSeasson(int idSeasson) {
		this.idSeasson = idSeasson;
	}

	public void setIteracionesSinActualizar(int iteracionesSinActualizar)
	{
		this.iteracionesSinActualizar=iteracionesSinActualizar;
	}

	public void setJornada(String jornada) {
		this.jornada = jornada;
	}

	public void setLastUpdate(Date lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setMinutoExtraLive(String minutoExtraLive) {
		this.minutoExtraLive = minutoExtraLive;
	}

	public void setMinutoLive(String minutoLive) {
		this.minutoLive = minutoLive;
	}

	public void setNombreLiga(String nombreLiga) {
		this.nombreLiga = nombreLiga;
	}

	public void setNombreRonda(String nombreRonda) {
		this.nombreRonda = nombreRonda;
	}
	public void setNumeroEliminatoria(int numeroEliminatoria) {
		this.numeroEliminatoria = numeroEliminatoria;
	}

	public void setPaisLiga(String paisLiga) {
		this.paisLiga = paisLiga;
	}

	public void setPeriodoPartido(String periodoPartido) {
		this.periodoPartido = periodoPartido;
	}

	public void setStadistics(List<Stadistic> stadistics) {
		this.stadistics = stadistics;
	}

	public void setTipoPartido(String tipoPartido) {
		this.tipoPartido = tipoPartido;
	}

	public void setZonaHoraria(String zonaHoraria) {
		this.zonaHoraria = zonaHoraria;
	}

	// Clears hitos, amonestaciones and stadistics in place and has each BoxScore simplify itself,
	// keeping comments, arbitros and all scalar fields. Because setters store lists by reference,
	// any other holder of those same list objects sees them emptied. A list or BoxScore set to
	// null is skipped.
	public void simplify() {
		if(equipoCasa != null)
			equipoCasa.simplify();
		if(equipoVisitante != null)
			equipoVisitante.simplify();
		
		if(amonestaciones != null)
			amonestaciones.clear();
		if(hitos != null)
			hitos.clear();
		if(stadistics != null)
			stadistics.clear();
	}
	
	// Spreads over three lines: ids and round data, then the date and time strings, then the
	// toString output of both BoxScore objects.
	@Override
	public String toString() {
		return "PartidoSherpa idPartido=" + idPartido + ", tipoPartido="
				+ tipoPartido + ", nombreRonda=" + nombreRonda + ", jornada="
				+ jornada + "\n fechaYYYYMMDDUTC=" + fechaYYYYMMDDUTC
				+ ", horaHHMMSSUTC=" + horaHHMMSSUTC + "\n equipoCasa="
				+ equipoCasa + "\n equipoVisitante=" + equipoVisitante;
	}

	// Orders by dateUTC ascending through Date.compareTo, reading the other match's date through
	// its copying getter; equals compares ids instead, so a result of 0 does not mean the matches
	// are equal.
	@Override
	public int compareTo(PartidoSherpa o) {
		return dateUTC.compareTo(o.getDateUTC());
	}

	@Override
	public Integer getIdCompeticion() {
		return idCompeticion;
	}



	// Sets only the sport type; the no-argument constructor leaves deporte null.
	public PartidoSherpa(SportType deporte) {
		super();
		this.deporte = deporte;
	}



	// Returns true for every match, whatever its status or data.
	@Override
	public boolean validToNotifyVideos() {
		return true;
	}
}
