/*
 * Bundles one PartidoSherpa (partidoDestacado), two lists of PartidoSherpa (partidosJugados and
 * partidosProgramados) and a boolean flag, resultados, all supplied at construction and
 * replaceable through setters. The lists are stored and returned as the same references the caller
 * passes in, so a change made through one holder is visible to every other holder. Nothing here
 * sorts, filters or checks for null; the lists are kept exactly as given.
 */
package com.syrivel.core.sherpabeans.deportes.modelo;

import java.util.List;

public class PartidoSherpaClasificados {
	private PartidoSherpa partidoDestacado;
	private List<PartidoSherpa> partidosJugados;
	private List<PartidoSherpa> partidosProgramados;
	private boolean resultados;
	public PartidoSherpaClasificados(PartidoSherpa partidoDestacado,
			List<PartidoSherpa> partidosJugados,
			List<PartidoSherpa> partidosProgramados, boolean resultados) {
		super();
		this.partidoDestacado = partidoDestacado;
		this.partidosJugados = partidosJugados;
		this.partidosProgramados = partidosProgramados;
		this.resultados = resultados;
	}
	public PartidoSherpa getPartidoDestacado() {
		return partidoDestacado;
	}
	public List<PartidoSherpa> getPartidosJugados() {
		return partidosJugados;
	}
	public List<PartidoSherpa> getPartidosProgramados() {
		return partidosProgramados;
	}
	public boolean isResultados() {
		return resultados;
	}
	public void setPartidoDestacado(PartidoSherpa partidoDestacado) {
		this.partidoDestacado = partidoDestacado;
	}
	public void setPartidosJugados(List<PartidoSherpa> partidosJugados) {
		this.partidosJugados = partidosJugados;
	}
	public void setPartidosProgramados(List<PartidoSherpa> partidosProgramados) {
		this.partidosProgramados = partidosProgramados;
	}
	public void setResultados(boolean resultados) {
		this.resultados = resultados;
	} 

}
