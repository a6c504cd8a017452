/*
 * Holds one match as a JSON-mapped content item: ids of the match and both teams, full and short
 * team names, shields, scores and penalty scores as strings, dates in both Date and string form,
 * venue, competition, status and minute, and lists of statistics, scorers, events and TV channels.
 * Jackson reads and writes it through the getters and setters. Match identity rests on idPartido
 * alone, because equals and hashCode both use only that field.
 */
package com.syrivel.core.sherpabeans.responses.proactivo.deportes;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.syrivel.core.sherpabeans.ContentItem;
import com.syrivel.core.sherpabeans.deportes.modelo.EventoSherpa;
import com.syrivel.core.sherpabeans.deportes.modelo.Goleador;
import com.syrivel.core.sherpabeans.deportes.modelo.Stadistic;
import com.syrivel.core.sherpabeans.epg.SherpaMatchTvProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unknown properties in incoming JSON are skipped instead of making deserialization fail, so extra
 * fields from a source do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartidoJSON extends ContentItem 
{
    private Date dateUTC;
    private PartialScores partialScores;
    private String fechaStr;
    private String fechaUTC;
    /**
     * Sole basis of equals and hashCode; an int defaults to 0, so two objects whose id was never
     * set compare equal.
     */
    private int idPartido;
    /**
     * Scores are strings, so no numeric check or arithmetic happens here; whatever text is set is
     * what gets returned.
     */
    private String resultadoLocal;
    private String resultadoVisitante;
    private String nombreEquipoLocal;
    private String nombreEquipoVisitante;
    private String localShield;
    private String visitorShield;
    private String nombreCortoEquipoLocal;
    private String nombreCortoEquipoVisitante;
    private int idEquipoLocal;
    private int idEquipoVisitante;
    private String estadio;
    private String lugar;
    private String competitionLogo;
    private String competicion;
    private int categoria;
    private String matchStatus;
    private String matchStatusText; 
    private String horaUTC;
    private int estado;
    private int minuto;
    /**
     * These three lists start empty, so a new object returns empty lists rather than null; their
     * setters store whatever reference is passed, null included.
     */
    private List<Stadistic> stadistics = new  ArrayList<Stadistic>();
    private List<Goleador> goleadores = new  ArrayList<Goleador>();
    private List<EventoSherpa> hitos = new  ArrayList<EventoSherpa>();
    private String idPartidoStr;
    /**
     * Unlike the three lists above, this one has no initial value and stays null until setCanales
     * is called.
     */
    private List<SherpaMatchTvProgram> canales;
    private String localPenalties;
    private String visitorPenalties;
    
	@Override
	public boolean equals(Object partido) 
	{
		// instanceof is false for null and for unrelated types, so those return false, while a
		// subclass with the same id counts as equal; for example two objects with idPartido 42 but
		// different scores are equal.
		if (partido instanceof PartidoJSON)
		{
			final PartidoJSON partidoClon = (PartidoJSON) partido;
			return partidoClon.getIdPartido() == this.getIdPartido();
		}
		return false;
	}

	/*Setters y getters*/
	
	
    public List<SherpaMatchTvProgram> getCanales() {
		return canales;
	}

	public int getCategoria() {
        return categoria;
    }

    public String getCompeticion() {
        return competicion;
    }

    public String getCompetitionLogo() {
        return competitionLogo;
    }

    public Date getDateUTC() {
        return dateUTC;
    }

    public String getEstadio() {
        return estadio;
    }

    public int getEstado() {
        return estado;
    }

    public String getFechaStr() {
        return fechaStr;
    }

    public String getFechaUTC() {
        return fechaUTC;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove entries change this object;
     * the other list getters behave the same way.
     */
    public List<Goleador> getGoleadores() {
        return goleadores;
    }

    public List<EventoSherpa> getHitos() {
        return hitos;
    }

    public String getHoraUTC() {
        return horaUTC;
    }

    public int getIdEquipoLocal() {
        return idEquipoLocal;
    }

    public int getIdEquipoVisitante() {
        return idEquipoVisitante;
    }

    public int getIdPartido() {
        return idPartido;
    }
    
    /**
     * In Jackson an ignored getter makes the whole property ignored, so idPartidoStr is neither
     * written to nor read from JSON and can be set only from code.
     */
    @JsonIgnore
    public String getIdPartidoStr() {
        return idPartidoStr;
    }

    

    public String getLocalPenalties() {
		return localPenalties;
	}

	public String getLocalShield() {
        return localShield;
    }

    public String getLugar() {
        return lugar;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public String getMatchStatusText() {
        return matchStatusText;
    }

    public int getMinuto() {
        return minuto;
    }

    public String getNombreCortoEquipoLocal() {
        return nombreCortoEquipoLocal;
    }

    public String getNombreCortoEquipoVisitante() {
        return nombreCortoEquipoVisitante;
    }

    public String getNombreEquipoLocal() {
        return nombreEquipoLocal;
    }

    public String getNombreEquipoVisitante() {
        return nombreEquipoVisitante;
    }

    public PartialScores getPartialScores() {
        return partialScores;
    }

    public String getResultadoLocal() {
        return resultadoLocal;
    }

    public String getResultadoVisitante() {
        return resultadoVisitante;
    }

    public List<Stadistic> getStadistics() {
        return stadistics;
    }
    
    public String getVisitorPenalties() {
		return visitorPenalties;
	}

	public String getVisitorShield() {
        return visitorShield;
    }
	
	  /**
	   * Returns the id itself, which keeps it consistent with equals so equal objects share a
	   * hash; id 42 hashes to 42.
	   */
	  @Override
	    public int hashCode() {
	        return idPartido;
	    }

	public void setCanales(List<SherpaMatchTvProgram> canales) {
		this.canales = canales;
	}

	public void setCategoria(int categoria) {
        this.categoria = categoria;
    }

    public void setCompeticion(String competicion) {
        this.competicion = competicion;
    }

    public void setCompetitionLogo(String competitionLogo) {
        this.competitionLogo = competitionLogo;
    }

    public void setDateUTC(Date dateUTC) {
        this.dateUTC = dateUTC;
    }
    
    public void setPartialScores(PartialScores partialScores) { 
    	
    }

    public void setEstadio(String estadio) {
        this.estadio = estadio;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFechaStr(String fechaStr) {
        this.fechaStr = fechaStr;
    }

    public void setFechaUTC(String fechaUTC) {
        this.fechaUTC = fechaUTC;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here.
     */
    public void setGoleadores(List<Goleador> goleadores) {
        this.goleadores = goleadores;
    }

    public void setHitos(List<EventoSherpa> hitos) {
        this.hitos = hitos;
    }

    public void setHoraUTC(String horaUTC) {
        this.horaUTC = horaUTC;
    }

    public void setIdEquipoLocal(int idEquipoLocal) {
        this.idEquipoLocal = idEquipoLocal;
    }

    public void setIdEquipoVisitante(int idEquipoVisitante) {
        this.idEquipoVisitante = idEquipoVisitante;
    }

    /**
     * Changing the id changes equals and hashCode; doing so while the object is in a HashSet or is
     * a HashMap key leaves it in the wrong bucket, where lookups no longer find it.
     */
    public void setIdPartido(int idPartido) {
        this.idPartido = idPartido;
    }

    public void setIdPartidoStr(String idPartidoStr) {
        this.idPartidoStr = idPartidoStr;
    }

    

	public void setLocalPenalties(String localPenalties) {
		this.localPenalties = localPenalties;
	}

	public void setLocalShield(String localShield) {
        this.localShield = localShield;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public void setMatchStatusText(String matchStatusText) {
        this.matchStatusText = matchStatusText;
    }

    public void setMinuto(int minuto) {
        this.minuto = minuto;
    }

    public void setNombreCortoEquipoLocal(String nombreCortoEquipoLocal) {
        this.nombreCortoEquipoLocal = nombreCortoEquipoLocal;
    }

    public void setNombreCortoEquipoVisitante(String nombreCortoEquipoVisitante) {
        this.nombreCortoEquipoVisitante = nombreCortoEquipoVisitante;
    }

    public void setNombreEquipoLocal(String nombreEquipoLocal) {
        this.nombreEquipoLocal = nombreEquipoLocal;
    }

    public void setNombreEquipoVisitante(String nombreEquipoVisitante) {
        this.nombreEquipoVisitante = nombreEquipoVisitante;
    }


    public void setResultadoLocal(String resultadoLocal) {
        this.resultadoLocal = resultadoLocal;
    }

    public void setResultadoVisitante(String resultadoVisitante) {
        this.resultadoVisitante = resultadoVisitante;
    }

    public void setStadistics(List<Stadistic> stadistics) {
        this.stadistics = stadistics;
    }

    public void setVisitorPenalties(String visitorPenalties) {
		this.visitorPenalties = visitorPenalties;
	}

	public void setVisitorShield(String visitorShield) {
        this.visitorShield = visitorShield;
    }


}
