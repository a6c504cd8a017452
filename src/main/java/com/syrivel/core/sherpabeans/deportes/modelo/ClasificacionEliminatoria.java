package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.ArrayList;
import java.util.List;

/**
 * Head-to-head tally of a knockout tie between teamA and teamB: wins for each side, draws, and the
 * individual match results. The counters start at 0 and are not derived from resultados, so
 * callers must keep them consistent.
 */
public class ClasificacionEliminatoria {
	
	private int ganadosA = 0;
	private int ganadosB = 0;
	private int empatados = 0;
	private BoxScore teamA, teamB;
	private List<PartidoClasificacionEliminatoria> resultados = new ArrayList<PartidoClasificacionEliminatoria>();
	
	/**
	 * @return the empatados
	 */
	public int getEmpatados() {
		return this.empatados;
	}
	/**
	 * @return the ganadosA
	 */
	public int getGanadosA() {
		return this.ganadosA;
	}
	/**
	 * @return the ganadosB
	 */
	public int getGanadosB() {
		return this.ganadosB;
	}
	/**
	 * @return the resultados
	 */
	public List<PartidoClasificacionEliminatoria> getResultados() {
		// Returns the live list, so adding to it changes this object.
		return this.resultados;
	}
	/**
	 * @return the teamA
	 */
	public BoxScore getTeamA() {
		return this.teamA;
	}
	/**
	 * @return the teamB
	 */
	public BoxScore getTeamB() {
		return this.teamB;
	}
	/**
	 * @param empatados the empatados to set
	 */
	public void setEmpatados(final int empatados) {
		this.empatados = empatados;
	}
	/**
	 * @param ganadosA the ganadosA to set
	 */
	public void setGanadosA(final int ganadosA) {
		this.ganadosA = ganadosA;
	}
	/**
	 * @param ganadosB the ganadosB to set
	 */
	public void setGanadosB(final int ganadosB) {
		this.ganadosB = ganadosB;
	}
	/**
	 * @param resultados the resultados to set
	 */
	public void setResultados(final List<PartidoClasificacionEliminatoria> resultados) {
		this.resultados = resultados;
	}
	/**
	 * @param teamA the teamA to set
	 */
	public void setTeamA(final BoxScore teamA) {
		this.teamA = teamA;
	}
	/**
	 * @param teamB the teamB to set
	 */
	public void setTeamB(final BoxScore teamB) {
		this.teamB = teamB;
	}
}
