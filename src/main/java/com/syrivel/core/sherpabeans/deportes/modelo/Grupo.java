package com.syrivel.core.sherpabeans.deportes.modelo;

import java.io.Serializable;
import java.util.List;

/**
 * Groups a list of matches with its results table. Both lists stay null until set and are kept by
 * reference, not copied.
 */
public class Grupo implements Serializable {
	/**
	 * Keep this value fixed so that previously serialized groups still deserialize.
	 */
	private static final long serialVersionUID = 883966444694884459L;

	private List<PartidoSherpa> partidos;
	private List<Resultstable> results;
	
	/**
	 * @return the partidos
	 */
	public List<PartidoSherpa> getPartidos() {
		return partidos;
	}

	/**
	 * @return the results
	 */
	public List<Resultstable> getResults() {
		return results;
	}

	/**
	 * @param partidos the partidos to set
	 */
	public void setPartidos(List<PartidoSherpa> partidos) {
		this.partidos = partidos;
	}

	/**
	 * @param results the results to set
	 */
	public void setResults(List<Resultstable> results) {
		this.results = results;
	}

}
